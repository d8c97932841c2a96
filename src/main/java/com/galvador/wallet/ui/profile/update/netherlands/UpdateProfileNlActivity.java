/*
 * Runs the Netherlands profile-update screen as the view for the injected UpdateProfilePresenter,
 * whose module is built with this activity. The screen works only when the intent carries a
 * MigrationPayment: onCreate then binds the view groups and clicks, builds three sections
 * (personal data, address, marketing) plus a separate company section, and initializes the
 * presenter. The presenter pushes the profile into every section through showProfile and pulls
 * edits back through collectPersonalData, where the company section counts only while the company
 * checkbox is checked. Results from editing screens arrive in onActivityResult, are bound into the
 * matching section, and recompute whether submit is enabled.
 */
package com.galvador.wallet.ui.profile.update.netherlands;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.galvador.android.analytics.Analytics;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;
import com.galvador.wallet.api.model.Company;
import com.galvador.wallet.api.model.Configuration;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.PersonalData;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.ProfileConfig;
import com.galvador.wallet.api.model.address.Address;

import bindingui.BaseBindingActivity;

import databinding.ActivityUpdateProfileNlBinding;

import com.galvador.wallet.di.ActivityComponent;

import tj.AddressFormPresenter;
import tj.FieldValidationGroup;
import tj.MarketingOptInField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import bc.MigrationPayment;

import lj.CompanyPresenter;
import lj.PersonalDataPresenter;
import lj.ProfileSection;

import profileupdate.ErrorMessage;
import profileupdate.UpdateProfilePresenter;

import profileupdatemodule.UpdateProfileNlModule;

import gk.Preferences;
import gk.SpanUtils;

public class UpdateProfileNlActivity extends BaseBindingActivity<ActivityUpdateProfileNlBinding> implements ErrorMessage {

    /**
     * Set by injectDependencies and used from onCreate onward, including by
     * createMarketingSection, so it must already be injected when onCreate's body runs.
     */
    @Inject
    UpdateProfilePresenter presenter;

    /**
     * Sections visited, in insertion order, by showProfile and collectPersonalData; stays null if
     * onCreate returns early.
     */
    private List<ProfileSection> controllers;
    /**
     * Kept apart from the list so result handlers can bind returned data directly; each stays null
     * until onCreate builds the sections, hence the null checks in the result handlers.
     */
    private PersonalDataPresenter personalDataController;
    private CompanyPresenter companyDetailsController;
    private AddressFormPresenter addressController;
    /**
     * View groups built in bindViews and handed to sections that show or hide them together;
     * addressViews holds the company-details views and goes to CompanyPresenter, while actionViews
     * holds the address views.
     */
    List<View> extraViews;
    List<View> detailViews;
    List<View> addressViews;
    List<View> actionViews;
    List<View> marketingViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this extra, onCreate stops here: no click listeners, no sections and no
        // presenter.init.
        MigrationPayment migrationPayment = getIntent().getParcelableExtra("ex.pp_migration_payment");
        if (migrationPayment == null) {
            return;
        }
        // Must come before the sections are created, because they receive these lists.
        bindViews();
        bindClickListeners();

        controllers = new ArrayList<>();
        controllers.add(createPersonalSection());
        controllers.add(createAddressSection());
        controllers.add(createMarketingSection());
        // Left out of controllers so collectPersonalData can include company data only when the
        // checkbox is checked.
        companyDetailsController = new CompanyPresenter(addressViews, binding.companyDetailsView);

        // Runs after the sections exist, so any callback it triggers, such as showProfile, finds
        // the list filled.
        presenter.init(migrationPayment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the heading, subtitle and three section views on every resume, not only the
        // first.
        Analytics.trackView(new View[]{binding.headingText, binding.subtitleText, binding.personalDetailsView,
                binding.companyDetailsView, binding.addressView});
    }

    private void bindClickListeners() {
        binding.submitButton.setOnClickListener(this::onSubmitClick);
        binding.addressButton.setOnClickListener(this::onAddressClick);
        binding.detailsButton.setOnClickListener(this::onDetailsClick);
        binding.companyCheckbox.setOnClickListener(this::onCompanyCheckClick);
    }

    private void bindViews() {
        extraViews = Arrays.asList(binding.subtitleText, binding.subtitleDivider);
        detailViews = Arrays.asList(binding.detailsButton, binding.personalDetailsView, binding.detailsHeader,
                binding.detailsFooter, binding.detailsDivider);
        addressViews = Arrays.asList(binding.companyDetailsView, binding.companyDetailsHeader,
                binding.companyDetailsDivider);
        actionViews = Arrays.asList(binding.addressHeader, binding.addressView, binding.addressButton,
                binding.addressFooter, binding.addressDivider);
        marketingViews = Arrays.asList(binding.marketingHeader, binding.marketingDescription,
                binding.marketingFooter, binding.marketingDivider);
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.updateProfileNlComponent()
                .module(new UpdateProfileNlModule(this))
                .build()
                .inject(this);
    }

    @Override
    public ActivityUpdateProfileNlBinding inflateBinding(LayoutInflater inflater) {
        return ActivityUpdateProfileNlBinding.inflate(inflater);
    }

    @Override
    public void showProfile(Profile profileResponse, MSISDN msisdn, ProfileConfig profileConfig) {
        for (ProfileSection controller : controllers) {
            controller.showProfile(profileResponse, msisdn, profileConfig);
        }
    }

    /**
     * On a successful result with data, binds the returned personal data and company flag, shows
     * the company view only if the box ends up checked, recomputes submit and informs the
     * presenter; otherwise the box is unchecked when no company details exist yet.
     */
    private void onPersonalDataResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null && personalDataController != null && companyDetailsController != null) {
            PersonalData personalData = data.getParcelableExtra("result:personal.data");
            boolean hasCompany = data.getBooleanExtra("result:company_details_checked", false);
            personalDataController.bindPersonalData(personalData);
            binding.companyCheckbox.setChecked(hasCompany);
            // The extra may be missing; company binding is then skipped, but the presenter is
            // still passed null.
            if (personalData != null) {
                companyDetailsController.bindCompany(personalData.getCompany(), presenter.getProfileConfig());
            }
            // Reads the checkbox after setChecked, so visibility follows the returned flag.
            binding.companyDetailsView.setVisibility(binding.companyCheckbox.isChecked() ? View.VISIBLE : View.GONE);
            binding.submitButton.setEnabled(presenter.isValid());
            presenter.onPersonalDataUpdated(personalData);
        } else if (companyDetailsController != null && !companyDetailsController.hasCompanyDetails()) {
            binding.companyCheckbox.setChecked(false);
        }
    }

    @Override
    public void setAddressButtonText(boolean editing, boolean addressFinder) {
        // The address-finder label wins over the editing flag: editing=true with
        // addressFinder=true still shows the finder label.
        binding.addressButton.setText(addressFinder ? R.string.account_details_address_finder : (editing ? R.string.account_details_your_details_change : R.string.account_details_your_details_view));
    }

    @Override
    public void setDetailsButtonText(boolean editing) {
        binding.detailsButton.setText(editing ? R.string.account_details_your_details_change : R.string.account_details_your_details_view);
    }

    @Override
    public void setSubtitleText(String subtitle) {
        binding.subtitleText.setText(subtitle);
    }

    @Override
    public void setHeadingText(String subtitle) {
        binding.headingText.setText(subtitle);
    }

    @Override
    public void setSectionVisible(boolean visible) {
        // Only the subtitle and its divider are toggled.
        SpanUtils.setVisibility(extraViews, visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        binding.submitButton.setEnabled(enabled);
    }

    @Override
    public FormView getFormView() {
        return binding.formView;
    }

    @Override
    public void showCompanyDetails() {
        // Only the header is shown here; the company details view itself follows the checkbox
        // elsewhere.
        binding.companyDetailsHeader.setVisibility(View.VISIBLE);
    }

    @Override
    public PersonalData collectPersonalData(PersonalData existing, ProfileConfig profileConfig) {
        // Reuses the caller's object when given, so every section writes into that same instance;
        // with the checkbox unchecked, no company fields are collected.
        PersonalData data = existing != null ? existing : new PersonalData();
        for (ProfileSection controller : controllers) {
            controller.collectPersonalData(data, profileConfig);
        }
        if (binding.companyCheckbox.isChecked()) {
            companyDetailsController.collectPersonalData(data, profileConfig);
        }
        return data;
    }

    @Override
    public void updateCompany(Company company, ProfileConfig profileConfig) {
        companyDetailsController.updateCompany(company, profileConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 carries personal data; codes 1 and 2 both carry an address and are
        // handled identically.
        switch (requestCode) {
            case 0:
                onPersonalDataResult(resultCode, data);
                break;
            case 1:
                if (resultCode == RESULT_OK && data != null && addressController != null) {
                    Address address = data.getParcelableExtra("result:address");
                    addressController.bindAddress(address);
                    binding.submitButton.setEnabled(presenter.isValid());
                }
                break;
            case 2:
                if (resultCode == RESULT_OK && data != null && addressController != null) {
                    Address address = data.getParcelableExtra("result:address");
                    addressController.bindAddress(address);
                    binding.submitButton.setEnabled(presenter.isValid());
                }
                break;
            default:
                // Any other request code goes to the base class.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    public FieldValidationGroup createMarketingSection() {
        // Marketing preferences come from the presenter's configuration combined with stored
        // preferences; the group holds four opt-in fields on marketingOptions with flag true and
        // three on partnerMarketingOptions with flag false.
        Configuration.MarketingPreferences mprefs = Configuration.getMarketingPreferences(presenter.getConfiguration(), Preferences.load(this, null));
        return new FieldValidationGroup(marketingViews, Arrays.asList(
                new MarketingOptInField(binding.marketingOptions, mprefs, true, 4),
                new MarketingOptInField(binding.marketingOptions, mprefs, true, 1),
                new MarketingOptInField(binding.marketingOptions, mprefs, true, 2),
                new MarketingOptInField(binding.marketingOptions, mprefs, true, 3),
                new MarketingOptInField(binding.partnerMarketingOptions, mprefs, false, 4),
                new MarketingOptInField(binding.partnerMarketingOptions, mprefs, false, 1),
                new MarketingOptInField(binding.partnerMarketingOptions, mprefs, false, 2)
        ));
    }

    /**
     * Reached from the details button; starts personal-data editing with the current checkbox
     * state as the company flag.
     */
    public void onCompanyToggled() {
        presenter.editPersonalData(binding.companyCheckbox.isChecked());
    }

    private FieldValidationGroup createAddressSection() {
        // The address presenter reports finder availability back through setAddressFinderEnabled,
        // which disables the address button while the finder is enabled.
        addressController = new AddressFormPresenter(binding.addressView, this::setAddressFinderEnabled);
        return new FieldValidationGroup(actionViews, Collections.singletonList(addressController));
    }

    private void setAddressFinderEnabled(boolean addressFinderEnabled) {
        binding.addressButton.setEnabled(!addressFinderEnabled);
    }

    public ProfileSection createPersonalSection() {
        // Stored in the field as well as returned, so onPersonalDataResult can bind data into it.
        personalDataController = new PersonalDataPresenter(detailViews, binding.personalDetailsView, true);
        return personalDataController;
    }

    public void requestAddress() {
        presenter.editAddress();
    }

    /**
     * Reached from checkbox clicks: with no company on record, checking the box starts
     * personal-data editing with the company flag set, and unchecking does nothing here; once a
     * company exists, the box only shows or hides the company view.
     */
    void updateCompanyDetailsVisibility() {
        if (presenter.getPersonalData() == null || presenter.getPersonalData().getCompany() == null) {
            if (binding.companyCheckbox.isChecked()) {
                presenter.editPersonalData(true);
            }
        } else {
            binding.companyDetailsView.setVisibility(binding.companyCheckbox.isChecked() ? View.VISIBLE : View.GONE);
        }
    }

    public void submitForm() {
        presenter.submit();
    }

    private void onSubmitClick(View view) {
        submitForm();
    }

    private void onAddressClick(View view) {
        requestAddress();
    }

    private void onDetailsClick(View view) {
        onCompanyToggled();
    }

    private void onCompanyCheckClick(View view) {
        updateCompanyDetailsVisibility();
    }
}
