/*
 * Binds the post-paid payment screen's product info view, two checkboxes and complete button into
 * the activity's fields, after the base form binding has done its own part. It also routes their
 * taps through debouncing listeners to activity methods. The constructor must run before the
 * activity touches these fields. unbind reverses it: it nulls the fields, detaches the listeners
 * and then lets the base class clear its own bindings.
 */
package com.galvador.wallet.ui.payment.postPaid;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseFormActivity_ViewBinding;
import com.galvador.wallet.ui.view.ProductPaymentInfoView;

public class PostPaidPaymentActivity_ViewBinding extends BaseFormActivity_ViewBinding {
    private PostPaidPaymentActivity target;

    /**
     * Kept only so unbind can detach the click listener; the other two view fields below serve the
     * same purpose.
     */
    private View checkBoxTncView;

    private View checkBoxSubscriptionView;

    private View buttonCompleteView;

    public PostPaidPaymentActivity_ViewBinding(PostPaidPaymentActivity target, View source) {
        super(target, source);

        this.target = target;

        target.productPaymentInfoView = Utils.findRequiredViewAsType(source, R.id.post_paid_product_info, "field 'productPaymentInfoView'", ProductPaymentInfoView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.post_paid_checkbox_tnc, "field 'checkBoxTnc' and method 'onCheckBoxTncClick'");
        target.checkBoxTnc = Utils.castView(view, R.id.post_paid_checkbox_tnc, "field 'checkBoxTnc'", CheckBox.class);
        checkBoxTncView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCheckBoxTncClick();
            }
        });
        // Both the terms checkbox and this one dispatch to onCheckBoxTncClick, so a tap on either
        // runs the same activity method.
        view = Utils.findRequiredView(source, R.id.post_paid_checkbox_subscription, "field 'checkBoxSubscription' and method 'onCheckBoxTncClick'");
        target.checkBoxSubscription = Utils.castView(view, R.id.post_paid_checkbox_subscription, "field 'checkBoxSubscription'", CheckBox.class);
        checkBoxSubscriptionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCheckBoxTncClick();
            }
        });
        // A tap on the complete button calls onPayIdealClick; DebouncingOnClickListener drops taps
        // that arrive while an earlier one is still pending.
        view = Utils.findRequiredView(source, R.id.post_paid_complete, "field 'buttonComplete' and method 'onPayIdealClick'");
        target.buttonComplete = Utils.castView(view, R.id.post_paid_complete, "field 'buttonComplete'", Button.class);
        buttonCompleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPayIdealClick();
            }
        });
    }

    @Override
    public void unbind() {
        PostPaidPaymentActivity target = this.target;
        // The first unbind sets this.target to null, so a second call throws here instead of
        // dereferencing views that are already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.productPaymentInfoView = null;
        target.checkBoxTnc = null;
        target.checkBoxSubscription = null;
        target.buttonComplete = null;

        checkBoxTncView.setOnClickListener(null);
        checkBoxTncView = null;
        checkBoxSubscriptionView.setOnClickListener(null);
        checkBoxSubscriptionView = null;
        buttonCompleteView.setOnClickListener(null);
        buttonCompleteView = null;

        // The base binding is cleared last, after this subclass has released its own views and
        // listeners.
        super.unbind();
    }
}
