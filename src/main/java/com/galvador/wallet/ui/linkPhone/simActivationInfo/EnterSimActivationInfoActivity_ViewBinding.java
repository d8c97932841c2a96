/*
 * Binds the SIM activation details form. The constructor assigns eight EditText fields for the
 * name, date of birth and address parts on the activity, then sends debounced clicks on the submit
 * button to onButtonClick. Only the button is kept by the binding; the text fields live on the
 * activity. Unbind, allowed once, nulls all eight fields and removes the button listener before
 * calling the base unbind.
 */
package com.galvador.wallet.ui.linkPhone.simActivationInfo;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseFormActivity_ViewBinding;

public class EnterSimActivationInfoActivity_ViewBinding extends BaseFormActivity_ViewBinding {
    private EnterSimActivationInfoActivity target;
    private View buttonView;

    public EnterSimActivationInfoActivity_ViewBinding(EnterSimActivationInfoActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws at once if the layout lacks the id or the view is not an EditText, so
        // the constructor either binds every field or fails before the button gets its listener.
        target.firstName = Utils.findRequiredViewAsType(source, R.id.sim_activation_first_name, "field 'firstName'", EditText.class);
        target.lastName = Utils.findRequiredViewAsType(source, R.id.sim_activation_last_name, "field 'lastName'", EditText.class);
        target.dateOfBirth = Utils.findRequiredViewAsType(source, R.id.sim_activation_date_of_birth, "field 'dateOfBirth'", EditText.class);
        target.addressCity = Utils.findRequiredViewAsType(source, R.id.address_city, "field 'addressCity'", EditText.class);
        target.addressPostCode = Utils.findRequiredViewAsType(source, R.id.address_postcode, "field 'addressPostCode'", EditText.class);
        target.addressHouseNumber = Utils.findRequiredViewAsType(source, R.id.address_house_number_or_name, "field 'addressHouseNumber'", EditText.class);
        target.addressStreet = Utils.findRequiredViewAsType(source, R.id.address_street, "field 'addressStreet'", EditText.class);
        target.addressState = Utils.findRequiredViewAsType(source, R.id.address_state_or_province, "field 'addressState'", EditText.class);
        // The button has no activity field; buttonView is the only reference the binding needs to
        // detach the listener later.
        View view = Utils.findRequiredView(source, R.id.sim_activation_button, "method 'onButtonClick'");
        buttonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        EnterSimActivationInfoActivity target = this.target;
        if(target == null) {
            // A second unbind lands here because the first one nulled the field.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.firstName = null;
            target.lastName = null;
            target.dateOfBirth = null;
            target.addressCity = null;
            target.addressPostCode = null;
            target.addressHouseNumber = null;
            target.addressStreet = null;
            target.addressState = null;
            buttonView.setOnClickListener(null);
            buttonView = null;
            super.unbind();
            return;
        }
    }
}
