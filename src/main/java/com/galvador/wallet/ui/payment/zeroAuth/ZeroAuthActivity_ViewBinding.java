/*
 * Binds the zero-auth activity's product details, total, card container and title views into its
 * fields, on top of the base form binding. It also wires the verify control so that a tap calls
 * onVerifyClicked. The verify control is held only by this binding, not by the activity. unbind
 * clears the activity fields, detaches that listener and finally runs the base unbind.
 */
package com.galvador.wallet.ui.payment.zeroAuth;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseFormActivity_ViewBinding;

public class ZeroAuthActivity_ViewBinding extends BaseFormActivity_ViewBinding {
    private com.galvador.wallet.ui.payment.zeroAuth.ZeroAuthActivity target;

    /**
     * Only reference to the verify control, kept so unbind can remove its listener; the activity
     * has no field for it.
     */
    private View verifyView;

    public ZeroAuthActivity_ViewBinding(final com.galvador.wallet.ui.payment.zeroAuth.ZeroAuthActivity target, View source) {
        super(target, source);

        this.target = target;

        target.productDetails = Utils.findRequiredViewAsType(source, R.id.zero_auth_details_product, "field 'productDetails'", TextView.class);
        target.totalContainer = Utils.findRequiredViewAsType(source, R.id.total_container, "field 'totalContainer'", RelativeLayout.class);
        target.cardContainer = Utils.findRequiredViewAsType(source, R.id.zero_auth_card_details_container, "field 'cardContainer'", FrameLayout.class);
        target.addBillingAddressTitle = Utils.findRequiredViewAsType(source, R.id.add_billing_address_title, "field 'addBillingAddressTitle'", TextView.class);
        target.actionTitle = Utils.findRequiredViewAsType(source, R.id.zero_auth_verify_title, "field 'actionTitle'", TextView.class);
        View view;
        // The description names only a method, so the view is fetched without a cast and is never
        // assigned to the activity.
        view = Utils.findRequiredView(source, R.id.zero_auth_verify, "method 'onVerifyClicked'");
        verifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVerifyClicked();
            }
        });
    }

    @Override
    public void unbind() {
        com.galvador.wallet.ui.payment.zeroAuth.ZeroAuthActivity target = this.target;
        // A second unbind call lands here, because the first one nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.productDetails = null;
        target.totalContainer = null;
        target.cardContainer = null;
        target.addBillingAddressTitle = null;
        target.actionTitle = null;

        verifyView.setOnClickListener(null);
        verifyView = null;

        super.unbind();
    }
}
