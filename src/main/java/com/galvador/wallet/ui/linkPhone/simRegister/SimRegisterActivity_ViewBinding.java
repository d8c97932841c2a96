/*
 * Binds the views of a personal-details and address form to the activity's fields and routes taps
 * on the save button to the activity's save handler. The constructor calls the base binding first,
 * then looks up each view by id. unbind clears the fields and the listener before calling the base
 * unbind, and it can succeed only once per binding.
 */
package com.galvador.wallet.ui.linkPhone.simRegister;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseFormActivity_ViewBinding;

public class SimRegisterActivity_ViewBinding extends BaseFormActivity_ViewBinding {
  /**
   * Held so unbind can clear the activity's fields; nulling it marks the binding as cleared.
   */
  private SimRegisterActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View profileSaveView;

  public SimRegisterActivity_ViewBinding(SimRegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the source view or the view
    // is of another type.
    target.personTitle = Utils.findRequiredViewAsType(source, R.id.profile_person_title_spinner, "field 'personTitle'", Spinner.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.profile_first_name, "field 'firstName'", EditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.profile_last_name, "field 'lastName'", EditText.class);
    target.dateOfBirth = Utils.findRequiredViewAsType(source, R.id.profile_date_of_birth, "field 'dateOfBirth'", EditText.class);
    target.idType = Utils.findRequiredViewAsType(source, R.id.account_details_id_type_spinner, "field 'idType'", Spinner.class);
    target.idNumber = Utils.findRequiredViewAsType(source, R.id.account_details_id_number, "field 'idNumber'", EditText.class);
    target.street = Utils.findRequiredViewAsType(source, R.id.account_details_address_street, "field 'street'", EditText.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.account_details_address_number, "field 'number'", EditText.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.account_details_address_city, "field 'city'", EditText.class);
    target.postCode = Utils.findRequiredViewAsType(source, R.id.account_details_address_post_code, "field 'postCode'", EditText.class);
    // Bound as a plain View, so no type is checked for this one.
    target.countryLayout = Utils.findRequiredView(source, R.id.account_details_address_country_layout, "field 'countryLayout'");

    View view;
    view = Utils.findRequiredView(source, R.id.profile_save, "method 'onSaveClick'");
    profileSaveView = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so a
    // double tap does not call onSaveClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This uses the constructor's target parameter, not the field, so it keeps reaching the
        // activity after unbind nulls the field, until the listener is removed.
        target.onSaveClick();
      }
    });
  }

  @Override
  public void unbind() {
    SimRegisterActivity target = this.target;
    // A second unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personTitle = null;
    target.firstName = null;
    target.lastName = null;
    target.dateOfBirth = null;
    target.idType = null;
    target.idNumber = null;
    target.street = null;
    target.number = null;
    target.city = null;
    target.postCode = null;
    target.countryLayout = null;

    profileSaveView.setOnClickListener(null);
    profileSaveView = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
