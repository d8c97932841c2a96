/*
 * Wires an ActivatePlanPhoneNumberFragment to its inflated layout. The constructor looks up each
 * required view by id, stores it in the fragment's fields, attaches debounced click listeners to
 * the next and help buttons, and builds the views list; unbind reverses all of this. The
 * base-class constructor runs first, so its own fields are bound before these. In unbind, this
 * class's references are cleared before the base unbind runs, and the pair is meant to run once
 * per instance.
 */
package com.galvador.wallet.ui.auth.activatePlan.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseFormWalletFragment_ViewBinding;

public class ActivatePlanPhoneNumberFragment_ViewBinding extends BaseFormWalletFragment_ViewBinding {
    /**
     * Held only until unbind; a null value marks the bindings as already cleared.
     */
    private ActivatePlanPhoneNumberFragment target;

    /**
     * Kept so unbind can detach the listener; the fragment's own next field is cleared separately.
     */
    private View nextButtonView;
    private View helpButtonView;

    public ActivatePlanPhoneNumberFragment_ViewBinding(final ActivatePlanPhoneNumberFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is absent from source, so a layout missing any of these
        // views fails here rather than on first use.
        target.countryCode = Utils.findRequiredViewAsType(source, R.id.activate_plan_country_code, "field 'countryCode'", Spinner.class);
        target.phoneNumberInput = Utils.findRequiredViewAsType(source, R.id.activate_plan_phone_input, "field 'phoneNumberInput'", TextInputLayout.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.activate_plan_phone_number, "field 'number'", EditText.class);

        View view;
        view = Utils.findRequiredView(source, R.id.activate_plan_next, "field 'next' and method 'onButtonClick'");
        target.next = Utils.castView(view, R.id.activate_plan_next, "field 'next'", Button.class);
        nextButtonView = view;
        // The debouncing listener collapses rapid repeated taps into a single onButtonClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.activate_plan_help, "method 'onHelpClick'");
        helpButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHelpClick();
            }
        });

        // The list keeps this array's order; every lookup is required, so no entry is filtered out
        // and the list holds all six views.
        target.views = Utils.listFilteringNull(new View[]{Utils.findRequiredView(source, R.id.activate_plan_text, "field 'views'"),
                Utils.findRequiredView(source, R.id.activate_plan_country_code_label, "field 'views'"),
                Utils.findRequiredView(source, R.id.activate_plan_country_code, "field 'views'"),
                Utils.findRequiredView(source, R.id.activate_plan_phone_input, "field 'views'"),
                Utils.findRequiredView(source, R.id.activate_plan_next, "field 'views'"),
                Utils.findRequiredView(source, R.id.activate_plan_help, "field 'views'")});
    }

    @Override
    public void unbind() {
        ActivatePlanPhoneNumberFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.countryCode = null;
        target.phoneNumberInput = null;
        target.number = null;
        target.next = null;
        target.views = null;

        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
        helpButtonView.setOnClickListener(null);
        helpButtonView = null;

        super.unbind();
    }
}
