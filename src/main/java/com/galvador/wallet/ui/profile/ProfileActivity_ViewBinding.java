/*
 * Wires ProfileActivity's view fields and click handlers to the views found under a root view, and
 * tears them down again. The constructor first runs the base form binding. It then looks up each
 * required view by id, casts it to the field's type and assigns it. It also attaches debounced
 * click listeners to five views, which it keeps in its own fields. unbind works only once: it
 * clears the activity's fields, detaches those five listeners, then lets the base class unbind its
 * own part.
 */
package com.galvador.wallet.ui.profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseFormActivity_ViewBinding;
import com.galvador.wallet.ui.view.MarketingPrefsView;

public class ProfileActivity_ViewBinding extends BaseFormActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign that it was already
   * called.
   */
  private ProfileActivity target;

  /**
   * Held only so unbind can remove the click listener; it is the same view that is assigned to
   * target.email.
   */
  private View emailView;

  private View termsAndConditionsView;

  private View changePasswordView;

  private View saveView;

  /**
   * The activity has no single field for this view; it is kept here for its listener and also
   * appears in addPhoneViews.
   */
  private View addPhoneView;

  /**
   * Every lookup is a required one, so a layout missing any listed id, or holding a view of
   * another class, fails with an exception here instead of leaving a null field. The description
   * strings name the field or method in that message.
   */
  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    // Runs first, so the base form's fields are bound before this class binds its own.
    super(target, source);

    this.target = target;

    // Scratch variable. Each castView call assigns the found view to it inside its argument, so
    // that one view is both cast into the field and given a click listener.
    View view;
    target.email = Utils.castView(view = Utils.findRequiredView(source, R.id.profile_email, "field 'email' and method 'onEmailClick'"), R.id.profile_email, "field 'email'", TextView.class);
    this.emailView = view;
    // The debouncing listener stops a quick second tap from calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmailClick();
      }
    });
    // The same id is looked up again for phoneViews, so both fields refer to the same view.
    target.phone = Utils.findRequiredViewAsType(source, R.id.profile_phone, "field 'phone'", TextView.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.profile_first_name, "field 'firstName'", EditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.profile_last_name, "field 'lastName'", EditText.class);
    target.galvadorOffers = Utils.findRequiredViewAsType(source, R.id.profile_galvador_offers, "field 'galvadorOffers'", MarketingPrefsView.class);
    target.partnerOffers = Utils.findRequiredViewAsType(source, R.id.profile_partner_offers, "field 'partnerOffers'", MarketingPrefsView.class);
    target.personTitle = Utils.findRequiredViewAsType(source, R.id.profile_person_title_spinner, "field 'personTitle'", Spinner.class);
    target.personLabel = Utils.findRequiredViewAsType(source, R.id.profile_person_title_spinner_label, "field 'personLabel'", TextView.class);
    // Bound as a plain View, so no cast or type check is done.
    target.personTitleLock = Utils.findRequiredView(source, R.id.profile_person_title_spinner_lock, "field 'personTitleLock'");
    target.dateOfBirth = Utils.findRequiredViewAsType(source, R.id.profile_date_of_birth, "field 'dateOfBirth'", EditText.class);
    target.addressStreet = Utils.findRequiredViewAsType(source, R.id.account_details_address_street, "field 'addressStreet'", EditText.class);
    target.addressNumber = Utils.findRequiredViewAsType(source, R.id.account_details_address_number, "field 'addressNumber'", EditText.class);
    target.addressCity = Utils.findRequiredViewAsType(source, R.id.account_details_address_city, "field 'addressCity'", EditText.class);
    target.addressCountry = Utils.findRequiredViewAsType(source, R.id.account_details_address_country, "field 'addressCountry'", EditText.class);
    target.addressPostCode = Utils.findRequiredViewAsType(source, R.id.account_details_address_post_code, "field 'addressPostCode'", EditText.class);
    target.termsAndConditions = Utils.castView(view = Utils.findRequiredView(source, R.id.profile_terms_and_conditions, "field 'termsAndConditions' and method 'onTnCClick'"), R.id.profile_terms_and_conditions, "field 'termsAndConditions'", TextView.class);
    this.termsAndConditionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTnCClick();
      }
    });
    target.changePassword = Utils.castView(view = Utils.findRequiredView(source, R.id.profile_change_password, "field 'changePassword' and method 'onChangePasswordClick'"), R.id.profile_change_password, "field 'changePassword'", Button.class);
    this.changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangePasswordClick();
      }
    });
    target.profileSave = Utils.castView(view = Utils.findRequiredView(source, R.id.profile_save, "field 'profileSave' and method 'onSaveClick'"), R.id.profile_save, "field 'profileSave'", Button.class);
    this.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClick();
      }
    });
    // This view is only a click target here, with no field of its own on the activity; the same
    // view is added to addPhoneViews below.
    view = Utils.findRequiredView(source, R.id.profile_add_phone, "method 'onAddNewPhoneClick'");
    this.addPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddNewPhoneClick();
      }
    });
    // Each list groups views that are handled together. listFilteringNull drops null entries, but
    // every lookup is required, so each list gets all its views: for example two in phoneViews and
    // four in personViews.
    target.phoneViews = Utils.listFilteringNull(new View[]{Utils.findRequiredView(source, R.id.profile_phone, "field 'phoneViews'"), Utils.findRequiredView(source, R.id.profile_phone_label, "field 'phoneViews'")});
    target.addPhoneViews = Utils.listFilteringNull(new View[]{Utils.findRequiredView(source, R.id.profile_add_phone, "field 'addPhoneViews'"), Utils.findRequiredView(source, R.id.profile_add_phone_separator, "field 'addPhoneViews'")});
    target.personViews = Utils.listFilteringNull(new View[]{Utils.findRequiredView(source, R.id.profile_person_container_title, "field 'personViews'"), Utils.findRequiredView(source, R.id.profile_person_container_separator_top, "field 'personViews'"), Utils.findRequiredView(source, R.id.profile_person_container, "field 'personViews'"), Utils.findRequiredView(source, R.id.profile_person_container_separator_bottom, "field 'personViews'")});
    target.addressViews = Utils.listFilteringNull(new View[]{Utils.findRequiredView(source, R.id.account_details_address_container_title, "field 'addressViews'"), Utils.findRequiredView(source, R.id.account_details_address_container, "field 'addressViews'"), Utils.findRequiredView(source, R.id.account_details_address_separator_top, "field 'addressViews'"), Utils.findRequiredView(source, R.id.account_details_address_separator_bottom, "field 'addressViews'")});
    target.marketingViews = Utils.listFilteringNull(new View[]{Utils.findRequiredView(source, R.id.profile_marketing_container_title, "field 'marketingViews'"), Utils.findRequiredView(source, R.id.profile_marketing_container, "field 'marketingViews'"), Utils.findRequiredView(source, R.id.profile_marketing_separator_top, "field 'marketingViews'"), Utils.findRequiredView(source, R.id.profile_marketing_separator_bottom, "field 'marketingViews'")});
    target.titleViews = Utils.listFilteringNull(new View[]{Utils.findRequiredView(source, R.id.profile_person_title_spinner_label, "field 'titleViews'"), Utils.findRequiredView(source, R.id.profile_person_title_spinner_container, "field 'titleViews'")});
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields removes the activity's references to its views.
    target.email = null;
    target.phone = null;
    target.firstName = null;
    target.lastName = null;
    target.galvadorOffers = null;
    target.partnerOffers = null;
    target.personTitle = null;
    target.personLabel = null;
    target.personTitleLock = null;
    target.dateOfBirth = null;
    target.addressStreet = null;
    target.addressNumber = null;
    target.addressCity = null;
    target.addressCountry = null;
    target.addressPostCode = null;
    target.termsAndConditions = null;
    target.changePassword = null;
    target.profileSave = null;
    target.phoneViews = null;
    target.addPhoneViews = null;
    target.personViews = null;
    target.addressViews = null;
    target.marketingViews = null;
    target.titleViews = null;

    // The anonymous listeners capture the activity through target, so they are detached before the
    // stored views are dropped.
    this.emailView.setOnClickListener(null);
    this.emailView = null;
    this.termsAndConditionsView.setOnClickListener(null);
    this.termsAndConditionsView = null;
    this.changePasswordView.setOnClickListener(null);
    this.changePasswordView = null;
    this.saveView.setOnClickListener(null);
    this.saveView = null;
    this.addPhoneView.setOnClickListener(null);
    this.addPhoneView = null;

    // Base bindings are released last, the reverse of the constructor, which bound them first.
    super.unbind();
  }
}
