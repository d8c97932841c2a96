/*
 * Connects the address fragment's container, text fields and state layout to views in the given
 * layout, on top of what the base form binding connects. unbind sets these fields back to null and
 * then lets the base binding release its own.
 */
package com.galvador.wallet.ui.payment.addAddress;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseFormWalletFragment_ViewBinding;

public class AddAddressFragment_ViewBinding extends BaseFormWalletFragment_ViewBinding {
  private AddAddressFragment target;

  public AddAddressFragment_ViewBinding(AddAddressFragment target, View source) {
    // The base binding runs first, so its fields are already set before this class looks up its
    // own views.
    super(target, source);
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, naming the field in
    // the message.
    target.addressContainer = Utils.findRequiredViewAsType(source, R.id.card_details_billing_address_container, "field 'addressContainer'", ViewGroup.class);
    target.addressCountry = Utils.findRequiredViewAsType(source, R.id.address_country, "field 'addressCountry'", EditText.class);
    target.addressCity = Utils.findRequiredViewAsType(source, R.id.address_city, "field 'addressCity'", EditText.class);
    target.addressStreet = Utils.findRequiredViewAsType(source, R.id.address_street, "field 'addressStreet'", EditText.class);
    target.addressHouseNumber = Utils.findRequiredViewAsType(source, R.id.address_house_number_or_name, "field 'addressHouseNumber'", EditText.class);
    target.addressPostCode = Utils.findRequiredViewAsType(source, R.id.address_postcode, "field 'addressPostCode'", EditText.class);
    target.addressState = Utils.findRequiredViewAsType(source, R.id.address_state_or_province, "field 'addressState'", EditText.class);
    target.layoutState = Utils.findRequiredViewAsType(source, R.id.layout_state_or_province, "field 'layoutState'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    AddAddressFragment target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressContainer = null;
    target.addressCountry = null;
    target.addressCity = null;
    target.addressStreet = null;
    target.addressHouseNumber = null;
    target.addressPostCode = null;
    target.addressState = null;
    target.layoutState = null;

    // The base unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
