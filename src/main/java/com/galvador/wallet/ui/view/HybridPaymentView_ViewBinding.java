/*
 * Binds a HybridPaymentView. The hybrid switch is stored as its 'enabled' field and reports each
 * checked change, with the button and the new state, to onHybridChecked. Six text views for title,
 * prices, balance, description and total are also looked up by id. unbind nulls these fields,
 * removes the switch listener so the view no longer references the target, and refuses a second
 * call.
 */
package com.galvador.wallet.ui.view;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.android.ui.views.TypefaceSwitch;
import com.galvador.wallet.R;

public final class HybridPaymentView_ViewBinding implements Unbinder {
    private HybridPaymentView target;

    /**
     * Kept as a plain View so unbind can cast it back to CompoundButton and remove the listener
     * after the target field is already null.
     */
    private View viewHybridSwitch;

    public HybridPaymentView_ViewBinding(final HybridPaymentView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.hybrid_switch, "field 'enabled' and method 'onHybridChecked'");
        target.enabled = Utils.castView(view, R.id.hybrid_switch, "field 'enabled'", TypefaceSwitch.class);
        viewHybridSwitch = view;
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        target.onHybridChecked(button, isChecked);
                    }
                });
        // These lookups run after the listener is attached, so a missing text view throws only
        // after the switch is already wired.
        target.title = Utils.findRequiredViewAsType(source, R.id.hybrid_title, "field 'title'", TextView.class);
        target.creditPrice = Utils.findRequiredViewAsType(source, R.id.hybrid_credit_price, "field 'creditPrice'", TextView.class);
        target.creditBalance = Utils.findRequiredViewAsType(source, R.id.hybrid_credit_balance, "field 'creditBalance'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.hybrid_description, "field 'description'", TextView.class);
        target.totalPaymentAmount = Utils.findRequiredViewAsType(source, R.id.hybrid_total_price, "field 'totalPaymentAmount'", TextView.class);
        target.totalPaymentAmountDesc = Utils.findRequiredViewAsType(source, R.id.hybrid_total_amount_description, "field 'totalPaymentAmountDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        HybridPaymentView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.enabled = null;
        target.title = null;
        target.creditPrice = null;
        target.creditBalance = null;
        target.description = null;
        target.totalPaymentAmount = null;
        target.totalPaymentAmountDesc = null;

        ((CompoundButton) viewHybridSwitch).setOnCheckedChangeListener(null);
        viewHybridSwitch = null;
    }
}
