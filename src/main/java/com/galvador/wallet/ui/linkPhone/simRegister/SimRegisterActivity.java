/*
 * Collects a full SIM registration (title, name, date of birth, address and identity document) and
 * submits it as a SimProfile to an injected presenter. onCreate fills the title and document-type
 * spinners from lists the presenter supplies, hides the manual address block and starts the
 * presenter. showProfile can then prefill the names and date from a Profile. On submit,
 * buildSimProfile gathers every field, the stored profile's email and the ICCID extra into one
 * object. createFormValidation binds required, optional and spinner checks to the same views and
 * adapters, so it needs onCreate to have run first. presenter.stop in onDestroy pairs with
 * presenter.start.
 */
package com.galvador.wallet.ui.linkPhone.simRegister;

import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import com.galvador.android.analytics.AnalyticsScreen;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;
import com.galvador.wallet.analytics.WalletScreen;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.address.SimAddress;
import com.galvador.wallet.api.model.sim.ContactData;
import com.galvador.wallet.api.model.sim.IdentityDocument;
import com.galvador.wallet.api.model.sim.SimProfile;
import com.galvador.wallet.ui.view.SpinnerErrorWatcher;
import com.galvador.wallet.ui.view.DateFieldHelper;

import javax.inject.Inject;

import com.galvador.wallet.ui.base.BaseActivity;

import databinding.SimRegisterBinding;

import dialogs.DateDialog;
import core.android.lib.ui.dialog.AppDialog;

import com.galvador.wallet.di.ActivityComponent;

import gk.InputUtils;
import inpututils.PostcodeRules;

import org.joda.time.DateTime;

import simregister.SimRegisterPresenter;
import simregister.SimRegisterView;

import simregisterinjection.SimRegisterModule;

import ra.FormValidation;
import validation.Validator;

public class SimRegisterActivity extends BaseActivity implements DateDialog.FormHost, SimRegisterView {
    @Inject SimRegisterPresenter presenter;

    private SpinnerOptionAdapter titleAdapter;
    private SpinnerOptionAdapter documentTypeAdapter;
    private DateFieldHelper dateOfBirthPicker;
    private SimRegisterBinding binding;

    @Override
    protected AnalyticsScreen getAnalyticsScreen() {
        return WalletScreen.ENTER_SIM_REGISTRATION_INFO;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SimRegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Hidden at creation; nothing in this class changes its visibility afterwards.
        binding.addressSection.manualAddressLayout.setVisibility(View.GONE);

        titleAdapter = new SpinnerOptionAdapter(this);
        // The presenter is used right after super.onCreate, so injection through
        // injectDependencies must be finished by then. The titles become the spinner's entries in
        // the order given.
        titleAdapter.setOptions(presenter.getTitles());

        binding.titleSpinner.setAdapter(titleAdapter);
        binding.submitButton.setOnClickListener(this::onSubmitClick);

        documentTypeAdapter = new SpinnerOptionAdapter(this);
        documentTypeAdapter.setOptions(presenter.getDocumentTypes());

        binding.documentTypeSpinner.setAdapter(documentTypeAdapter);
        dateOfBirthPicker = new DateFieldHelper(this, binding.dateOfBirthInput);
        InputUtils.applyNameFormatting(binding.firstNameInput);
        InputUtils.applyNameFormatting(binding.lastNameInput);

        presenter.start();
    }

    @Override
    protected void onDestroy() {
        // Stopped before the superclass teardown, pairing with the start call in onCreate.
        presenter.stop();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        dateOfBirthPicker.resume();
    }

    @Override
    public void showProfile(final Profile profile) {
        binding.firstNameInput.setText(profile.getFirstName());
        binding.lastNameInput.setText(profile.getLastName());

        final DateTime dateOfBirth = profile.getDateOfBirthAsDateTime();
        // A missing date leaves the picker untouched rather than clearing whatever it already
        // shows.
        if (dateOfBirth != null) {
            dateOfBirthPicker.setDate(dateOfBirth);
        }
    }

    private void onSubmitClick(final View submitButton) {
        final SimProfile simProfile = buildSimProfile();
        presenter.submit(simProfile);
    }

    private SimProfile buildSimProfile() {
        final SimProfile simProfile = new SimProfile();

        final ContactData contactData = new ContactData();
        // With no stored profile, the contact data carries a null email instead of failing.
        final Profile profile = getProfileSource().getProfile();
        contactData.setPrimaryEmail(profile != null ? profile.getEmail() : null);
        simProfile.setContactData(contactData);

        // getSelectedItem gives null when the spinner has no selection, which becomes a null title
        // code. The cast relies on the adapter holding SpinnerOption items.
        final SpinnerOption titleOption = (SpinnerOption) binding.titleSpinner.getSelectedItem();
        final SimProfile.SimPersonalData simPersonalData = new SimProfile.SimPersonalData();
        simPersonalData.setTitle(titleOption != null ? titleOption.getCode() : null);
        simPersonalData.setFirstName(sa.ClickTracker.getText(binding.firstNameInput));
        simPersonalData.setLastName(sa.ClickTracker.getText(binding.lastNameInput));
        simPersonalData.setDateOfBirth(dateOfBirthPicker.getDate());
        simProfile.setPersonalData(simPersonalData);

        final SimAddress simAddress = new SimAddress();
        // Each address part is stored as its own field, including street and house number, rather
        // than being joined into one line.
        simAddress.setStreetName(sa.ClickTracker.getText(binding.addressSection.streetInput));
        simAddress.setHouseNumber(sa.ClickTracker.getText(binding.addressSection.houseNumberInput));
        simAddress.setCity(sa.ClickTracker.getText(binding.addressSection.cityInput));
        simAddress.setPostCode(sa.ClickTracker.getText(binding.addressSection.postcodeInput));
        simProfile.setAddress(simAddress);

        // Same pattern as the title: no selection gives a null document type, while the document
        // number is read independently of it.
        final SpinnerOption documentTypeOption = (SpinnerOption) binding.documentTypeSpinner.getSelectedItem();
        final IdentityDocument identityDocument = new IdentityDocument();
        identityDocument.setType(documentTypeOption != null ? documentTypeOption.getCode() : null);
        identityDocument.setDocumentNumber(sa.ClickTracker.getText(binding.documentNumberInput));
        simProfile.setIdentityDocument(identityDocument);

        // Null when the starting intent carries no "ex.iccid" extra.
        simProfile.setIccId(getIntent().getStringExtra("ex.iccid"));

        return simProfile;
    }

    @Override
    public void onDateSet(final int year, final int month, final int dayOfMonth) {
        dateOfBirthPicker.onDateSet(year, month, dayOfMonth);
    }

    @Override
    protected void injectDependencies(final ActivityComponent injector) {
        injector.newSimRegisterComponent()
                .module(new SimRegisterModule(this))
                .build()
                .inject(this);
    }

    @Override
    public FormView getFormView() {
        return binding.formView;
    }

    @Override
    public FormValidation createFormValidation() {
        // Binds validators to the current views and adapters, so it must run after onCreate has
        // created titleAdapter and documentTypeAdapter; otherwise the SpinnerErrorWatcher
        // instances would receive null. Postcode rules are built from
        // presenter.getAllowedCountries when this method runs, so a later change in that list
        // needs a fresh validation. Date of birth is optional here.
        return new FormValidation.FormValidationBuilder()
                .addSpinnerField(binding.titleSpinner,
                        new SpinnerErrorWatcher(binding.titleSpinner, titleAdapter),
                        new SpinnerSelectionValidator(), R.string.error_field_required)
                .addRequiredField(binding.firstNameInput, InputUtils.requiredValidator())
                .addRequiredField(binding.lastNameInput, InputUtils.requiredValidator())
                .addOptionalField(binding.dateOfBirthInput, InputUtils.optionalValidator())
                .addOptionalField(binding.addressSection.streetInput, InputUtils.optionalValidator())
                .addOptionalField(binding.addressSection.houseNumberInput, InputUtils.optionalValidator())
                .addOptionalField(binding.addressSection.cityInput, InputUtils.optionalValidator())
                .addRequiredField(binding.addressSection.postcodeInput,
                        InputUtils.createValidator(this,
                                PostcodeRules.forCountries(this, presenter.getAllowedCountries()), true))
                .addSpinnerField(binding.documentTypeSpinner,
                        new SpinnerErrorWatcher(binding.documentTypeSpinner, documentTypeAdapter),
                        new SpinnerSelectionValidator(), R.string.error_field_required)
                .addOptionalField(binding.documentNumberInput, InputUtils.optionalValidator())
                .build();
    }

    @Override
    public void showPostcodeError(final String errorText) {
        // Sets an error text that comes from the caller rather than from the form validation
        // rules.
        InputUtils.setError(binding.addressSection.postcodeInput, errorText);
    }

    @Override
    public void showError(final int title, final int message) {
        showDialog(new AppDialog.DialogBuilder()
                .title(title)
                .message(message)
                .build(), "dlg.error");
    }

    // Position 0 holds the placeholder entry, so only a later position counts as a selection.
    private static class SpinnerSelectionValidator implements Validator<Spinner> {
        @Override
        public boolean isValid(final Spinner view) {
            // A spinner with no selection reports position -1, which also fails. So -1 and 0 are
            // invalid, and 1 and above are valid.
            return view.getSelectedItemPosition() > 0;
        }
    }
}
