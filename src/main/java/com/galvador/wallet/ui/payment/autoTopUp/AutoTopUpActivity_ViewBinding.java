/*
 * Wires the auto top-up activity's views and click handlers to the activity's fields and methods,
 * extending the base form binding so the shared form views are bound first. The constructor looks
 * up each required view in the inflated layout and stores it on the activity. For each interactive
 * view it also keeps a private reference, so unbind can later detach the listener. unbind may run
 * only once: it clears the activity fields, removes the four listeners and then lets the base
 * binding release its own views.
 */
package com.galvador.wallet.ui.payment.autoTopUp;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseFormActivity_ViewBinding;
import com.galvador.wallet.ui.view.ContractView;

public class AutoTopUpActivity_ViewBinding extends BaseFormActivity_ViewBinding {

    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private AutoTopUpActivity target;

    /**
     * Kept only so unbind can detach listeners; the activity fields hold the same view objects.
     */
    private View topUpSwitchView;
    private View contractViewButton;
    private View noPaymentMethodButton;
    private View saveButton;

    public AutoTopUpActivity_ViewBinding(final AutoTopUpActivity activity, View view) {
        // The base form views are bound before this screen's own views.
        super(activity, view);

        this.target = activity;

        // The description string names the field and method for the error raised when this id is
        // missing from the layout.
        View bound = Utils.findRequiredView(view, R.id.top_up_switch, "field 'topUpSwitch' and method 'onSwitchChanged'");
        activity.topUpSwitch = Utils.castView(bound, R.id.top_up_switch, "field 'topUpSwitch'", CompoundButton.class);
        topUpSwitchView = bound;
        ((CompoundButton) bound).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    // Not debounced: every checked change is forwarded, including changes made by
                    // calling setChecked in code.
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                        activity.onSwitchChanged(isChecked);
                    }
                }
        );

        activity.content = Utils.findRequiredView(view, R.id.top_up_content, "field 'content'");
        // Both the contract view and the no-payment-method view call onAddPaymentMethodClicked, so
        // either one reaches the same handler.
        bound = Utils.findRequiredView(view, R.id.top_up_contract_view, "field 'contractView' and method 'onAddPaymentMethodClicked'");
        activity.contractView = Utils.castView(bound, R.id.top_up_contract_view, "field 'contractView'", ContractView.class);
        contractViewButton = bound;
        bound.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        activity.onAddPaymentMethodClicked();
                    }
                }
        );

        bound = Utils.findRequiredView(view, R.id.top_up_no_payment_method, "field 'noPaymentMethodView' and method 'onAddPaymentMethodClicked'");
        activity.noPaymentMethodView = bound;
        noPaymentMethodButton = bound;
        bound.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        activity.onAddPaymentMethodClicked();
                    }
                }
        );

        activity.addPaymentMethodInfo = Utils.findRequiredViewAsType(view, R.id.top_up_add_payment_method_info, "field 'addPaymentMethodInfo'", TextView.class);

        bound = Utils.findRequiredView(view, R.id.top_up_save, "field 'button' and method 'onSaveClicked'");
        activity.button = bound;
        saveButton = bound;
        bound.setOnClickListener(
                new DebouncingOnClickListener() {

                    @Override
                    public void doClick(View v) {
                        activity.onSaveClicked();
                    }
                }
        );
    }

    @Override
    public void unbind() {
        AutoTopUpActivity activity = this.target;
        // A second unbind throws instead of clearing an already released binding.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        activity.topUpSwitch = null;
        activity.content = null;
        activity.contractView = null;
        activity.noPaymentMethodView = null;
        activity.addPaymentMethodInfo = null;
        activity.button = null;

        ((CompoundButton) this.topUpSwitchView).setOnCheckedChangeListener(null);
        this.topUpSwitchView = null;

        // Each stored view has its listener removed before the reference is dropped, so released
        // views stop calling into the activity.
        this.contractViewButton.setOnClickListener(null);
        this.contractViewButton = null;

        this.noPaymentMethodButton.setOnClickListener(null);
        this.noPaymentMethodButton = null;

        this.saveButton.setOnClickListener(null);
        this.saveButton = null;

        // The base binding is released last, after this class's own fields and listeners.
        super.unbind();
    }
}
