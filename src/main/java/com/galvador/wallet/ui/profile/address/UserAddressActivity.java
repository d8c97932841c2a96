/*
 * Lets the user view and edit their address, validating the fields and returning the saved address
 * to the caller. onCreate builds a FieldValidationGroup from five field validators and starts the
 * injected UserAddressPresenter with the migration flag from the intent. It then attaches a change
 * listener that enables the save button whenever the presenter reports changes. The presenter
 * calls back through UserAddressView to show the profile, progress, errors or a save-changes
 * dialog, and to collect form data. Back and home while editing ask the presenter to save, and the
 * dialog buttons then save or finish.
 */
package com.galvador.wallet.ui.profile.address;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.galvador.android.analytics.AnalyticsScreen;
import com.galvador.android.analytics.Analytics;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.PersonalData;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.ProfileConfig;
import com.galvador.wallet.api.model.address.Address;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import lj.ProfileSection;

import mj.UserAddressPresenter;
import mj.UserAddressView;

import nj.UserAddressModule;

import qb.UserAddressBinding;

import ra.FormValidation;

import tj.CountryValidator;
import tj.AddressLineValidator;
import tj.CityValidator;
import tj.FieldValidationGroup;
import tj.HouseNumberValidator;
import tj.PostalCodeValidator;

import com.galvador.wallet.ui.base.BaseActivity;

import core.android.lib.ui.dialog.AppDialog;

import com.galvador.wallet.di.ActivityComponent;

public class UserAddressActivity extends BaseActivity implements UserAddressView, AppDialog.DialogListener {

    @Inject
    UserAddressPresenter presenter;

    private UserAddressBinding binding;

    /**
     * Declared as ProfileSection but holds a FieldValidationGroup; every form read, the change
     * listener and the release go through it.
     */
    private ProfileSection addressFormPresenter;
    List<View> addressViews;

    /**
     * Asks presenter.hasChanges() on each form change instead of keeping its own flag, so the save
     * button follows the presenter's view of pending edits.
     */
    private final ProfileSection.Listener saveStateListener = new ProfileSection.Listener() {
        @Override
        public void onChanged() {
            binding.saveButton.setEnabled(presenter.hasChanges());
        }
    };

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.userAddressComponentBuilder()
                .userAddressModule(new UserAddressModule(this))
                .build().inject(this);
    }

    @Override
    protected AnalyticsScreen getAnalyticsScreen() {
        return com.galvador.wallet.analytics.WalletScreen.USER_ADDRESS;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = UserAddressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        collectViews();
        bindClickListeners();

        // Each validator wraps one field of the address sub-layout; addressViews from collectViews
        // adds the header and region views.
        addressFormPresenter = new FieldValidationGroup(addressViews,
                                                        Arrays.asList(new PostalCodeValidator(binding.addressFields.postcodeField),
                                                                      new CityValidator(binding.addressFields.cityField),
                                                                      new AddressLineValidator(binding.addressFields.streetField),
                                                                      new CountryValidator(binding.addressFields.countryField),
                                                                      new HouseNumberValidator(binding.addressFields.houseField)));
        // A missing "ex.pp_migration" extra defaults to false.
        presenter.start(getIntent().getBooleanExtra("ex.pp_migration", false));
        addressFormPresenter.setChangeListener(saveStateListener);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Analytics.trackView(new View[]{binding.addressFields.cityField,
                                   binding.addressFields.postcodeField, binding.addressFields.streetField,
                                   binding.addressFields.countryField, binding.addressFields.houseField});
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        addressFormPresenter.release();
        presenter.release();
    }

    @Override
    public void finishWithAddress(Address address) {
        // The key "result:address" matches the one ProfileActivity reads in onActivityResult for
        // request codes 1 and 2.
        final Intent intent = new Intent();

        intent.putExtra("result:address", address);

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showProfile(Profile profile, MSISDN msisdn, ProfileConfig profileConfig) {
        addressFormPresenter.showProfile(profile, msisdn, profileConfig);
    }

    @Override
    public void showProgress(boolean visible) {
        binding.progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSaveChangesDialog() {
        // The dialog appears only while there are changes; otherwise the call returns without
        // showing anything.
        if (presenter.hasChanges()) {
            final AppDialog dialog = new AppDialog.DialogBuilder<>()
                    .title(R.string.account_details_dlg_save_changes_title)
                    .message(R.string.account_details_dlg_save_changes_message)
                    .positiveButton(R.string.save)
                    .negativeButton(R.string.do_not_save)
                    .build();

            // The tag lets onDialogButtonClicked recognise this dialog's buttons.
            showDialog(dialog, "dlg:save_changes");
        }
    }

    @Override
    public PersonalData fillPersonalData(PersonalData profile, ProfileConfig config) {
        // A null input gets a new PersonalData; otherwise the given object is filled in place and
        // returned.
        final PersonalData data = profile == null ? new PersonalData() : profile;

        addressFormPresenter.collectPersonalData(data, config);

        return data;
    }

    @Override
    public FormValidation.FormValidationBuilder fillFormFields(FormValidation.FormValidationBuilder input, ProfileConfig config) {
        // A null builder is replaced by a new one; otherwise the caller's builder gets the contact
        // fields added and is returned.
        final FormValidation.FormValidationBuilder result = input == null ? new FormValidation.FormValidationBuilder() : input;

        addressFormPresenter.fillContactData(result, config);

        return result;
    }

    @Override
    public FormView getFormView() {
        return binding.formView;
    }

    @Override
    public boolean validateFields(ProfileConfig config) {
        // Starts from a new builder on each call, so validation covers only the current field
        // contents.
        return fillFormFields(null, config).build().validate();
    }

    @Override
    public void showError(Exception error) {
        // The exception's details are not used; a general error title is shown under the
        // "dlg:error" tag.
        showMessage(R.string.error_general_title, "dlg:error");
    }

    @Override
    public void onDialogButtonClicked(AppDialog fragment, int which) {
        // Only the save-changes dialog is handled. Positive saves through the presenter, negative
        // closes without saving, and other tags or buttons do nothing.
        if ("dlg:save_changes".equals(fragment.getTag())) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                presenter.saveChanges();
            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                finish();
            }
        }
    }

    @Override
    public void onDialogCancelled(AppDialog fragment) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home while editing asks the presenter to save with true, just as back does; when not
        // editing, it falls through to default and the superclass handles it.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (presenter.isEditing()) {
                    presenter.requestSave(true);

                    return true;
                }
                // no break

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Makes the same check as the home button, so back and up both send unsaved edits through
        // requestSave(true); back closes the screen only when not editing.
        if (presenter.isEditing()) {
            presenter.requestSave(true);
        } else {
            super.onBackPressed();
        }
    }

    private void bindClickListeners() {
        binding.saveButton.setOnClickListener(this::onSaveClicked);
    }

    private void onSaveClicked(View view) {
        requestSave();
    }

    private void requestSave() {
        // The save button passes false, while back and home pass true.
        presenter.requestSave(false);
    }

    private void collectViews() {
        // The header and region views go to the validation group alongside the five validated
        // fields.
        addressViews = Arrays.asList(binding.headerSection, binding.addressFields.regionField);
    }
}
