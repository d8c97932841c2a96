/*
 * Android screen for editing personal details (title, first and last name, date of birth) and
 * optional company details, driven by UserDetailsPresenter, which calls back through the
 * UserDetailsView methods here. onCreate builds the view lists, the date helper, the title adapter
 * and both sections in a fixed order, calls presenter.init, and only then registers the shared
 * change listener. Each change in either section asks the presenter whether submit is allowed and
 * enables or dims the save button. Company data is collected and validated only while the company
 * checkbox is checked. Back and up navigation with unsaved changes go through
 * presenter.submit(true), and a finished edit is returned to the caller as an activity result.
 */
package com.galvador.wallet.ui.profile.details;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.galvador.android.analytics.AnalyticsScreen;
import com.galvador.android.analytics.Analytics;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;
import com.galvador.wallet.analytics.WalletScreen;
import com.galvador.wallet.api.model.Company;
import com.galvador.wallet.api.model.IBasicPersonalData;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.PersonalData;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.ProfileConfig;
import com.galvador.wallet.ui.view.ItemAdapter;
import com.galvador.wallet.ui.view.SpinnerErrorWatcher;
import com.galvador.wallet.ui.view.DateFieldHelper;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import gk.SpanUtils;

import java.util.Arrays;
import java.util.List;

import lj.ProfileSection;

import core.android.lib.ui.dialog.AppDialog;
import pa.DialogHost;

import qb.ActivityUserDetailsBinding;

import rj.UserDetailsPresenter;
import rj.UserDetailsView;

import tj.CompanyField;
import tj.CompanyNameField;
import tj.CompanyRegistrationField;
import tj.CompanySection;
import tj.CompanyVatField;
import tj.ChoiceFieldValidator;
import tj.ErrorMessage;
import tj.FieldValidationGroup;
import tj.FieldValidator;
import tj.TextFieldValidator;

import ra.FormValidation;

import ua.ObjectUtils;

import com.galvador.wallet.ui.base.BaseActivity;

import com.galvador.wallet.di.ActivityComponent;

import sj.UserDetailsModule;

public class UserDetailsActivity extends BaseActivity implements UserDetailsView, DialogHost.Callback, AppDialog.DialogListener {

    /**
     * Tag given to the save-changes dialog; onDialogResult matches on it to ignore results from
     * other dialogs.
     */
    private static final String DIALOG_SAVE_CHANGES = "dlg:save_changes";
    private ActivityUserDetailsBinding binding;

    /**
     * Filled in initViewLists; addressViews go to the profile section, companyViews to the company
     * section and hideCompanyViews, and titleViews are toggled by
     * TitleSection.setSectionVisibility.
     */
    List<View> addressViews;
    List<View> companyViews;
    List<View> titleViews;

    private OptionAdapter adapter;
    /**
     * Wraps the date-of-birth field; setDate forwards picked dates to it and onResume resumes it.
     */
    private DateFieldHelper msisdnView;
    private ProfileSection profileSection;
    private CompanySection companySection;

    @javax.inject.Inject
    UserDetailsPresenter presenter;

    /**
     * Shared by both sections and onCompanyCheckChanged; it keeps no state of its own and asks the
     * presenter again on every change.
     */
    private final ProfileSection.Listener changeListener = new ProfileSection.Listener() {
        @Override
        public void onChanged() {
            UserDetailsActivity.this.setSubmitEnabled(presenter.isSubmitEnabled());
        }
    };

    /**
     * Needs binding and companyViews, so it must run after initViewLists; the three company fields
     * are created in name, VAT, registration order.
     */
    private CompanySection createCompanySection() {
        List<CompanyField> fields = Arrays.asList(new CompanyNameField(binding.userDetailsCompanyName), new CompanyVatField(binding.userDetailsCompanyVat), new CompanyRegistrationField(binding.userDetailsCompanyKvk));
        return new CompanySection(companyViews, fields);
    }



    /**
     * Needs addressViews and msisdnView, so onCreate calls it only after initViewLists and the
     * DateFieldHelper construction; TitleSection also reads adapter at validation time.
     */
    private ProfileSection createProfileSection() {
        List<FieldValidator> validators = Arrays.asList(
                new TitleSection(),
                new TextFieldValidator(binding.userDetailsFirstName),
                new ChoiceFieldValidator(binding.userDetailsLastName),
                new ErrorMessage(binding.userDetailsDateOfBirth, msisdnView)
        );
        return new FieldValidationGroup(addressViews, validators);
    }

    private void bindClicks() {
        binding.userDetailsSave.setOnClickListener(v -> onSaveClicked(v));
        binding.userDetailsCompanyCheckbox.setOnClickListener(v -> onCompanyCheckClicked(v));
    }

    private void onSaveClicked(View view) {
        submitForm();
    }

    private void onCompanyCheckClicked(View view) {
        onCompanyCheckChanged();
    }


    @Override
    public void focusFirstField() {
        binding.userDetailsCompanyName.requestFocus();
    }




    /**
     * Linear scan comparing each option's stored title string with the given one; the first match
     * is selected and the loop stops, while a null or unmatched title leaves the current selection
     * unchanged.
     */
    private void selectTitle(String title) {
        if(title != null){
            for (int i = 0; i < adapter.getCount(); i++) {
                Option option = adapter.getItem(i);
                if (title.equals(option.getTitle())) {
                    binding.userDetailsTitle.setSelection(i);
                    break;
                }
            }
        }
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        binding.userDetailsSave.setEnabled(enabled);
        // Disabled state is also shown by half opacity, e.g. alpha 0.5 when the presenter reports
        // submit not allowed.
        binding.userDetailsSave.setAlpha(enabled ? 1F : 0.5F);
    }

    @Override
    public void showSaveChangesDialog() {
        // When submit is not allowed, no dialog is shown and nothing else happens here.
        if (presenter.isSubmitEnabled()) {
            AppDialog dlg = new AppDialog.DialogBuilder()
                    .title(R.string.account_details_dlg_save_changes_title)
                    .message(R.string.account_details_dlg_save_changes_message)
                    .positiveButton(R.string.save)
                    .negativeButton(R.string.do_not_save)
                    .build();
            showDialog(dlg, DIALOG_SAVE_CHANGES);
        }
    }

    @Override
    public void setProgressVisible(boolean visible) {
        binding.userDetailsProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Called last in onCreate, after presenter.init, so both sections must already exist.
     */
    private void registerListeners() {
        profileSection.setChangeListener(changeListener);
        companySection.setChangeListener(changeListener);
    }

    private void initViewLists() {
        addressViews = Arrays.asList(binding.userDetailsHeader, binding.userDetailsDivider);
        titleViews = Arrays.asList(binding.userDetailsTitleLabel, binding.userDetailsTitleDivider);
        companyViews = Arrays.asList(binding.userDetailsCompanyFields, binding.userDetailsCompanyHeader);
    }

    @Override
    public void setDate(int day, int month, int year) {
        // Argument order differs: this view receives day, month, year, but onDateSet takes year,
        // month, day.
        msisdnView.onDateSet(year, month, day);
    }

    /**
     * Only binding.userDetailsCompanyFields follows the checkbox. binding.userDetailsCompanyHeader stays as it is, and setCompanyChecked makes
     * it visible.
     */
    void onCompanyCheckChanged() {
        final boolean checked = binding.userDetailsCompanyCheckbox.isChecked();
        binding.userDetailsCompanyFields.setVisibility(checked ? View.VISIBLE : View.GONE);
        // Presenter is told first so that the following onChanged sees the new company state when
        // it asks isSubmitEnabled.
        presenter.onCompanyChecked(binding.userDetailsCompanyCheckbox.isChecked());
        changeListener.onChanged();
    }

    public void submitForm() {
        // false marks an explicit save; the back and up paths pass true instead.
        presenter.submit(false);
    }

    @Override
    public void onBackPressed() {
        // With unsaved changes the activity stays open and the presenter decides what follows;
        // otherwise the default back handling closes it.
        if (presenter.hasUnsavedChanges()) {
            presenter.submit(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must be inflated and set before any helper below touches its views.
        binding = ActivityUserDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViewLists();
        bindClicks();

        // Created before createProfileSection, whose ErrorMessage validator takes this helper.
        msisdnView = new DateFieldHelper(this, binding.userDetailsDateOfBirth);

        adapter = new OptionAdapter(this);
        adapter.setItems(presenter.getTitleOptions());
        binding.userDetailsTitle.setAdapter(adapter);


        profileSection = createProfileSection();
        companySection = createCompanySection();


        // Both flags default to false when absent; enteredData is null if the extra was not
        // supplied.
        boolean ppMigration = getIntent().getBooleanExtra("ex.pp_migration", false);
        boolean companyDetailsEntered = getIntent().getBooleanExtra("ex.company_selected", false);
        PersonalData enteredData = getIntent().getParcelableExtra("ex.entered_personal_data");
        presenter.init(ppMigration, companyDetailsEntered, enteredData);
        registerListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sections are released before the presenter is detached.
        profileSection.release();
        companySection.release();
        presenter.detach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up button with unsaved changes is intercepted; every other item, or up with
        // nothing unsaved, falls through to the default handling.
        if (item.getItemId() == android.R.id.home && presenter.hasUnsavedChanges()) {
            presenter.submit(true);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Date helper is resumed before the fields are registered with analytics.
        msisdnView.resume();
        Analytics.trackView(
                this.binding.userDetailsTitle,
                this.binding.userDetailsFirstName,
                this.binding.userDetailsLastName,
                this.binding.userDetailsDateOfBirth,
                this.binding.userDetailsCompanyName,
                this.binding.userDetailsCompanyVat,
                this.binding.userDetailsCompanyKvk
        );
    }

    @Override
    public void showProfile(Profile profile, MSISDN msisdn, ProfileConfig config) {
        profileSection.showProfile(profile, msisdn, config);
    }

    @Override
    public PersonalData collectPersonalData(PersonalData personalData, ProfileConfig config) {
        // A null argument gets a fresh PersonalData; otherwise the caller's object is filled in
        // place and returned.
        if(personalData == null)
        {
            personalData = new PersonalData();
        }
        profileSection.collectPersonalData(personalData, config);
        // With the checkbox unchecked the company section is skipped, so any company values
        // already in personalData are left as they were.
        if(binding.userDetailsCompanyCheckbox.isChecked()) {
            companySection.collectPersonalData(personalData, config);
        }
        return personalData;
    }

    @Override
    public void hideCompanyViews() {
        // Hides both the company fields and the company header.
        SpanUtils.setVisibility(companyViews, View.GONE);
    }

    @Override
    public void setCompanyChecked(boolean checked) {
        binding.userDetailsCompanyCheckbox.setChecked(checked);
        // Header is always made visible here, even after hideCompanyViews hid it; only the fields
        // follow the checked flag.
        binding.userDetailsCompanyHeader.setVisibility(View.VISIBLE);
        binding.userDetailsCompanyFields.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent
                .userDetailsBuilder()
                .module(new UserDetailsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public FormView getFormView() {
        return binding.formView;
    }

    @Override
    public boolean validateFields(ProfileConfig config) {
        // Passing null makes fillContactData start a new builder, so validation covers exactly the
        // sections fillContactData includes.
        return fillContactData(null, config).build().validate();
    }

    @Override
    public void showError(Exception error) {
        // Error content is not shown; every failure gets the same general title under the
        // "dlg:error" tag.
        showMessage(R.string.error_general_title, "dlg:error");
    }

    @Override
    public FormValidation.FormValidationBuilder fillContactData(FormValidation.FormValidationBuilder builder, ProfileConfig config) {
        // Follows the same rule as collectPersonalData: profile fields always, company fields only
        // while the checkbox is checked.
        if(builder==null)
        {
            builder = new FormValidation.FormValidationBuilder();
        }
        profileSection.fillContactData(builder, config);
        if(binding.userDetailsCompanyCheckbox.isChecked()) {
            companySection.fillContactData(builder, config);
        }
        return builder;
    }

    @Override
    public void finishWithResult(PersonalData personalData, boolean companyDetailsChecked) {
        Intent intent = new Intent();
        // Caller reads these two keys from the result intent.
        intent.putExtra("result:personal.data", personalData);
        intent.putExtra("result:company_details_checked", companyDetailsChecked);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public void applyCompany(Company company, ProfileConfig profileConfig) {
        companySection.applyCompany(company, profileConfig);
    }

    @Override
    public void onDialogResult(AppDialog dialog, int which) {
        // Positive hands saving to the presenter and leaves the activity open; negative finishes
        // without calling setResult here; any other button is ignored.
        if (DIALOG_SAVE_CHANGES.equals(dialog.getTag())) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                presenter.save();
            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                finish();
            }
        }
    }

    @Override
    public void onDialogDismissed(AppDialog dialog) {
    }

    @Override
    protected AnalyticsScreen getAnalyticsScreen() {
        return WalletScreen.USER_DETAILS;
    }

    /**
     * One title spinner entry: titleRes is what is displayed, title is the string stored into
     * PersonalData and matched by selectTitle, and enabled controls whether the entry can be
     * picked.
     */
    public static class Option {
        private final String title;
        private final int titleRes;
        private final boolean enabled;

        public Option(boolean enabled, int titleRes, String title) {
            this.enabled = enabled;
            this.titleRes = titleRes;
            this.title = title;
        }

        int getTitleRes() {
            return titleRes;
        }

        public String getTitle() {
            return title;
        }

        public boolean isEnabled() {
            return enabled;
        }

        /**
         * Compares all three fields, matching the fields hashCode combines, so equal options hash
         * equally.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Option option = (Option) o;

            if (enabled != option.enabled) return false;
            if (titleRes != option.titleRes) return false;
            return ObjectUtils.equal(title, option.title);

        }

        @Override
        public int hashCode() {
            return new HashCodeBuilder()
                    .append(enabled)
                    .append(titleRes)
                    .append(title)
                    .toHashCode();
        }
    }

    /**
     * Renders each option from its string resource and reports per-item enabled state, so the
     * spinner dropdown treats disabled options as unselectable.
     */
    public static class OptionAdapter extends ItemAdapter<Option> {

        public OptionAdapter(Context context) {
            super(context);
        }

        @Override
        protected void bindView(TextView tv, Option option) {
            tv.setText(option.getTitleRes());
        }

        @Override
        public boolean isEnabled(int position) {
            return getItem(position).isEnabled();
        }
    }


    /**
     * Inner validator for the title spinner; it reads binding, adapter and titleViews from the
     * enclosing activity and is placed first in the profile section's validator list.
     */
    class TitleSection extends FieldValidator {

        @Override
        public void bindChangeListener(ProfileSection.Listener listener) {
            binding.userDetailsTitle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Spinner reports every selection change, including ones made by selectTitle;
                    // a null listener is tolerated.
                    if (listener != null) {
                        listener.onChanged();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        @Override
        public void applyToPersonalData(IBasicPersonalData personalData) {
            // getSelectedItem is null when nothing is selected, which stores a null title; the
            // cast assumes callers pass a PersonalData.
            Option selected = (Option) binding.userDetailsTitle.getSelectedItem();
            ((PersonalData) personalData).setTitle(selected != null ? selected.getTitle() : null);
        }

        @Override
        public void validate(FormValidation.FormValidationBuilder builder, ProfileConfig.Config config) {
            // Optional config adds no rule, so an empty title only fails validation when required.
            if (config.isRequired()) {
                builder.addSpinnerField(binding.userDetailsTitle,
                        new SpinnerErrorWatcher(binding.userDetailsTitle, adapter),
                        spinner -> hasSelection(spinner),
                        R.string.error_field_required);
            }
        }

        private boolean hasSelection(Spinner spinner) {
            // Position 0 counts as no selection, so the first option acts as a placeholder:
            // position 0 fails, position 2 passes.
            return spinner.getSelectedItemPosition() > 0;
        }

        @Override
        public ProfileConfig.Config selectConfig(ProfileConfig profileConfig) {
            // Title rules come from the title entry of the profile config.
            return profileConfig.getTitle();
        }

        /**
         * A null profile leaves the spinner selection alone. A locked config disables the spinner
         * and its label and shows binding.userDetailsTitleLocked.
         */
        @Override
        public void showTitle(Profile profile, MSISDN msisdn, ProfileConfig.Config config) {
            selectTitle(profile != null ? profile.getTitle() : null);
            binding.userDetailsTitle.setEnabled(!config.isLocked());
            binding.userDetailsTitleLabel.setEnabled(!config.isLocked());
            binding.userDetailsTitleLocked.setVisibility(config.isLocked() ? View.VISIBLE : View.GONE);
        }

        @Override
        public void setSectionVisibility(int visibility) {
            // Shows or hides the title label and divider together.
            SpanUtils.setVisibility(titleViews, visibility);
        }
    }
}
