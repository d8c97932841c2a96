/*
 * Displays the user's profile screen and forwards each user action to an injected
 * ProfilePresenter, which drives the screen back through the ProfileView methods. onCreate
 * inflates the layout, groups views into primary and secondary lists and wires button listeners.
 * It then creates the personal data, company and address section presenters before calling
 * presenter.start(), so the view callbacks find them ready. Results from child screens return
 * through onActivityResult and are rebound into the personal data or address section. The
 * presenter is released in onDestroy.
 */
package com.galvador.wallet.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvador.android.analytics.AnalyticsScreen;
import com.galvador.android.analytics.Analytics;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;
import com.galvador.wallet.api.model.Company;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.PersonalData;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.ProfileConfig;
import com.galvador.wallet.api.model.address.Address;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import lj.CompanyPresenter;
import lj.PersonalDataPresenter;
import lj.ProfilePresenter;
import lj.ProfileView;

import qb.ProfileBinding;

import qj.ProfileModule;

import tj.AddressFormPresenter;

import com.galvador.wallet.ui.base.BaseActivity;

import com.galvador.wallet.di.ActivityComponent;

public class ProfileActivity extends BaseActivity implements ProfileView {

    @Inject
    ProfilePresenter presenter;

    private ProfileBinding binding;

    /**
     * Filled by collectSectionViews and passed to the personal data and company section
     * presenters; both lists must exist before those presenters are built.
     */
    private List<View> primaryViews;
    private List<View> secondaryViews;

    private PersonalDataPresenter personalDataPresenter;
    private AddressFormPresenter addressPresenter;
    private CompanyPresenter companyPresenter;

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        // A ProfileModule built from this activity goes into the profile subcomponent, which then
        // injects the presenter field.
        activityComponent.profileComponentBuilder()
            .profileModule(new ProfileModule(this))
            .build().inject(this);
    }

    @Override
    protected AnalyticsScreen getAnalyticsScreen() {
        return com.galvador.wallet.analytics.WalletScreen.PROFILE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The order matters: the view lists must be filled before they are handed to the section
        // presenters below.
        collectSectionViews();
        bindClickListeners();

        personalDataPresenter = new PersonalDataPresenter(primaryViews, binding.detailsContainer, false);
        companyPresenter = new CompanyPresenter(secondaryViews, binding.companyContainer);

        // the address presenter's flag disables the primary button while it is set
        addressPresenter = new AddressFormPresenter(binding.addressContainer, this::setSaveEnabled);

        // Started last, so a callback into showProfile or showCompany finds the section presenters
        // already created.
        presenter.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 delivers personal data, and codes 1 and 2 both deliver an address. Each
        // is applied only for RESULT_OK with non-null data and an existing section presenter, and
        // any other code goes to the superclass.
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK && data != null && personalDataPresenter != null) {
                    final PersonalData personalData = data.getParcelableExtra("result:personal.data");

                    personalDataPresenter.bindPersonalData(personalData);
                }

                break;

            case 1:
            case 2:
                if (resultCode == RESULT_OK && data != null && addressPresenter != null) {
                    final Address address = data.getParcelableExtra("result:address");

                    addressPresenter.bindAddress(address);
                }

                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Called on every resume, including each return from a child screen.
        Analytics.trackView(new View[]{binding.preferencesButton, binding.detailsContainer,
                                   binding.companyContainer,  binding.addressContainer});
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with presenter.start() in onCreate.
        presenter.release();
    }

    @Override
    public void showProfile(Profile profile, MSISDN msisdn, ProfileConfig profileConfig) {
        personalDataPresenter.showProfile(profile, msisdn, profileConfig);
        // The address section is filled from the profile's own address, through the same bind
        // method used for address results from child screens.
        addressPresenter.bindAddress(profile.getAddress());
    }

    @Override
    public void showCompany(Company company, ProfileConfig config) {
        companyPresenter.bindCompany(company, config);
    }

    @Override
    public void setPersonalInfoVisible(boolean enabled) {
        binding.personalInfoButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSecurityVisible(boolean enabled) {
        binding.securityButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAddressEditable(boolean enabled) {
        binding.addressButton.setText(enabled ? R.string.account_details_your_details_change : R.string.account_details_your_details_view);
    }

    @Override
    public void setPrimaryActionText(boolean nrEnabled, boolean addressFinderEnabled) {
        // The address finder label wins over nrEnabled. (true, true) and (false, true) both show
        // the finder label, (true, false) shows the change label, and (false, false) shows the
        // view label.
        binding.primaryButton.setText(addressFinderEnabled ?
                                          R.string.account_details_address_finder :
                                          (nrEnabled ?
                                              R.string.account_details_your_details_change :
                                              R.string.account_details_your_details_view));
    }

    @Override
    public void showEmail(String email, boolean canChangeEmail) {
        binding.preferencesButton.setText(email);
        // When canChangeEmail is false, the email is still shown but the button cannot be pressed
        // to open preferences.
        binding.preferencesButton.setEnabled(canChangeEmail);
    }

    @Override
    public FormView getFormView() {
        return binding.formView;
    }

    @Override
    public void hideOptionalSections() {
        // hides the personal info and security sections
        setPersonalInfoVisible(false);
        setSecurityVisible(false);
    }

    /**
     * Each click handler goes through a private open method that only calls the matching presenter
     * method; the activity itself starts no screen here.
     */
    private void bindClickListeners() {
        binding.personalInfoButton.setOnClickListener(this::onPersonalInfoClicked);
        binding.contactInfoButton.setOnClickListener(this::onContactInfoClicked);
        binding.preferencesButton.setOnClickListener(this::onPreferencesClicked);
        binding.securityButton.setOnClickListener(this::onSecurityClicked);
        binding.paymentButton.setOnClickListener(this::onPaymentClicked);
        binding.addressButton.setOnClickListener(this::onAddressClicked);
        binding.primaryButton.setOnClickListener(this::onPrimaryActionClicked);
    }

    private void onPersonalInfoClicked(View view) {
        openPersonalInfo();
    }

    private void onContactInfoClicked(View view) {
        openContactInfo();
    }

    private void onPreferencesClicked(View view) {
        openPreferences();
    }

    private void onSecurityClicked(View view) {
        openSecurity();
    }

    private void onPaymentClicked(View view) {
        openPayment();
    }

    private void onAddressClicked(View view) {
        openAddress();
    }

    private void onPrimaryActionClicked(View view) {
        openPrimaryAction();
    }

    private void setSaveEnabled(boolean enabled) {
        binding.primaryButton.setEnabled(!enabled);
    }

    private void openPersonalInfo() {
        presenter.onPersonalInfoSelected();
    }

    private void openContactInfo() {
        presenter.onContactInfoSelected();
    }

    private void openPreferences() {
        presenter.onPreferencesSelected();
    }

    private void openSecurity() {
        presenter.onSecuritySelected();
    }

    private void openPayment() {
        presenter.onPaymentSelected();
    }

    private void openPrimaryAction() {
        presenter.onPrimaryActionSelected();
    }

    private void openAddress() {
        presenter.onAddressSelected();
    }

    private void collectSectionViews() {
        // The address button and details container belong to the primary list, so the personal
        // data section presenter receives them along with the section labels.
        primaryViews = Arrays.asList(binding.personalInfoLabel, binding.addressButton, binding.detailsContainer, binding.securityLabel, binding.preferencesLabel);
        secondaryViews = Arrays.asList(binding.contactInfoLabel, binding.primaryActionLabel);
    }
}
