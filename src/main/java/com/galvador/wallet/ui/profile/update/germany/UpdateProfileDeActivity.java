/*
 * Profile update screen for a migration flow in Germany: it shows name and email and builds
 * contact, marketing opt-in and support sections plus a privacy text with a tappable policy link.
 * UpdateProfilePresenter drives it through ProfileView callbacks, and showProfile and
 * collectPersonalData pass through every section in contact, marketing, support order. Setup
 * beyond the view lists and click binding, including presenter.init, happens only when the
 * MigrationPayment extra is present. A successful result for request code 3 makes the presenter
 * refresh.
 */
package com.galvador.wallet.ui.profile.update.germany;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.galvador.android.analytics.Analytics;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;
import com.galvador.wallet.api.model.Configuration;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.PersonalData;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.ProfileConfig;

import gk.Preferences;
import gk.SpanUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lj.ContactSection;
import lj.ProfileSection;
import lj.SupportSection;

import com.galvador.wallet.di.ActivityComponent;

import qb.ActivityUpdateProfileDeBinding;

import tj.FieldValidationGroup;
import tj.MarketingOptInField;

import bindingui.BaseBindingActivity;
import profileupdate.UpdateProfilePresenter;

import vj.UpdateProfileModule;

import xj.ProfileView;

import bc.MigrationPayment;

/**
 * German update-profile screen. It runs only when started with a MigrationPayment extra.
 */
public class UpdateProfileDeActivity extends BaseBindingActivity<ActivityUpdateProfileDeBinding> implements ProfileView {

    /**
     * Built in initViewLists; each list is handed to one section or toggled as a group by
     * setPersonalVisible.
     */
    List<View> supportViews;
    List<View> marketingViews;
    List<View> personalViews;
    List<View> contactViews;

    /**
     * Kept as fields in addition to being in sections; they are assigned inside their create
     * methods.
     */
    private ContactSection contactSection;
    private SupportSection supportSection;
    /**
     * Order of insertion in onCreate is the order in which showProfile and collectPersonalData
     * visit the sections.
     */
    private List<ProfileSection> sections;
    @javax.inject.Inject
    UpdateProfilePresenter presenter;


    @Override
    public ActivityUpdateProfileDeBinding inflateBinding(LayoutInflater inflater) {
        return ActivityUpdateProfileDeBinding.inflate(inflater);
    }

    private ProfileSection createSupportSection() {
        // Stores the section in its field and returns it so onCreate can add it to the sections
        // list.
        supportSection = new SupportSection(supportViews, binding.updateProfileDeSupportText, true, R.string.account_details_contact_customer_support);
        return supportSection;
    }

    private void bindClicks() {
        binding.updateProfileDeSubmit.setOnClickListener(v -> onSubmitClicked(v));
    }

    private void onSubmitClicked(View view) {
        presenter.submit();
    }

    @Override
    public void setNameText(String nameText) {
        binding.updateProfileDeName.setText(nameText);
    }

    @Override
    public void setEmailText(String emailText) {
        binding.updateProfileDeEmail.setText(emailText);
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        binding.updateProfileDeSubmit.setEnabled(enabled);
    }

    @Override
    public void setPersonalVisible(boolean visible) {
        // Toggles the name field and the personal header together.
        SpanUtils.setVisibility(personalViews, visible ? View.VISIBLE : View.GONE);
    }

    private void initViewLists() {
        personalViews = Arrays.asList(binding.updateProfileDeName, binding.updateProfileDePersonalHeader);
        contactViews = Arrays.asList(binding.updateProfileDeContactHeader, binding.updateProfileDeContactDivider, binding.updateProfileDeContactFooter, binding.updateProfileDeContactText, binding.updateProfileDeContactSpacer);
        marketingViews = Arrays.asList(binding.updateProfileDeMarketingHeader, binding.updateProfileDeMarketingDescription, binding.updateProfileDeMarketingFooter, binding.updateProfileDeMarketingDivider);
        supportViews = Arrays.asList(binding.updateProfileDeSupportHeader, binding.updateProfileDeSupportDivider, binding.updateProfileDeSupportText, binding.updateProfileDeSupportFooter);
    }

    private void openPrivacyPolicy() {
        navigator.openDataProtectionPolicy();
    }

    public FieldValidationGroup createMarketingSection() {

        // Marketing preferences combine the presenter's configuration with the stored preferences;
        // both opt-in fields share them and differ only by their view and the boolean flag.
        Configuration.MarketingPreferences marketingPreferences = Configuration.getMarketingPreferences(presenter.getConfiguration(), Preferences.load(this, null));
        return new FieldValidationGroup(marketingViews, Arrays.asList(
                new MarketingOptInField(binding.updateProfileDeOwnOptIn, marketingPreferences, true, 4),
                new MarketingOptInField(binding.updateProfileDePartnerOptIn, marketingPreferences, false, 4)
        ));
    }

    public ProfileSection createContactSection() {
        contactSection = new ContactSection(contactViews, binding.updateProfileDeContactText, true, R.string.account_details_contact_customer_support);
        return contactSection;
    }

    private void setupPrivacyText() {
        String policy = getString(R.string.account_details_data_protection_policy);
        // Policy string is inserted into the info text, and the same substring is then found and
        // made clickable.
        SpannableStringBuilder sb = new SpannableStringBuilder(getString(R.string.account_details_data_protection_info, policy));
        int color = ContextCompat.getColor(this, R.color.text_link);
        SpanUtils.setLinkSpan(sb, policy, new SpanUtils.LinkSpan(() -> openPrivacyPolicy(), color));

        // Without LinkMovementMethod the link span would not receive taps.
        binding.updateProfileDePrivacyText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.updateProfileDePrivacyText.setText(sb);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 3 with RESULT_OK triggers a refresh; other codes or results are
            // ignored.
            case 3: {
                if (RESULT_OK == resultCode) {
                    presenter.onRefresh();
                }
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewLists();
        bindClicks();

        MigrationPayment payment = getIntent().getParcelableExtra("ex.pp_migration_payment");
        // Without the payment extra, onCreate stops here, before the privacy text, sections and
        // presenter.init.
        if (payment == null)
            return;

        setupPrivacyText();

        // Order here sets the order in which sections are shown and collected from.
        sections = new ArrayList<>();
        sections.add(createContactSection());
        sections.add(createMarketingSection());
        sections.add(createSupportSection());

        // Presenter is initialised last, once the sections list it reaches through showProfile
        // exists.
        presenter.init(payment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackView(
                this.binding.updateProfileDeEmail,
                this.binding.updateProfileDeName,
                this.binding.updateProfileDeContactText,
                this.binding.updateProfileDeMarketingContainer,
                this.binding.updateProfileDeSupportText
        );
    }

    @Override
    public void showProfile(Profile profile, MSISDN msisdn, ProfileConfig config) {
        for (ProfileSection section : sections) {
            section.showProfile(profile, msisdn, config);
        }
    }

    @Override
    public PersonalData collectPersonalData(PersonalData personalData, ProfileConfig config) {
        // A null argument gets a fresh PersonalData; otherwise each section fills the caller's
        // object in place.
        if (personalData == null) {
            personalData = new PersonalData();
        }
        for (ProfileSection section : sections) {
            section.collectPersonalData(personalData, config);
        }
        return personalData;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent
                .updateProfileBuilder()
                .module(new UpdateProfileModule(this))
                .build()
                .inject(this);
    }

    @Override
    public FormView getFormView() {
        return binding.formView;
    }


}
