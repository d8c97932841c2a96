/*
 * Shows a form for the SIM owner's name, date of birth and address, and submits it with the ICCID
 * and phone number carried in the starting intent. onCreate wires the views and a date-of-birth
 * helper, then starts the presenter, which can prefill the form through setNames and
 * setDateOfBirth. On submit the field texts are packed into a SimActivationData and passed to
 * presenter.submit. The date helper is kept in step through onResume and the date dialog's
 * onDateSet callback.
 */
package com.galvador.wallet.ui.linkPhone.simActivationInfo;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import com.galvador.android.analytics.AnalyticsScreen;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.analytics.WalletScreen;
import com.galvador.wallet.api.model.SimActivationData;
import com.galvador.wallet.ui.view.DateFieldHelper;

import javax.inject.Inject;

import com.galvador.wallet.ui.base.BaseActivity;

import databinding.EnterSimActivationInfoBinding;

import dialogs.DateDialog;

import com.galvador.wallet.di.ActivityComponent;

import gk.InputUtils;

import org.joda.time.DateTime;

import simactivationinfo.EnterSimActivationInfoPresenter;
import simactivationinfo.EnterSimActivationInfoView;

import simactivationinjection.EnterSimActivationInfoModule;

import ra.FormValidation;

public class EnterSimActivationInfoActivity extends BaseActivity implements DateDialog.FormHost, EnterSimActivationInfoView {
    @Inject EnterSimActivationInfoPresenter presenter;

    private DateFieldHelper dateOfBirthPicker;
    private EnterSimActivationInfoBinding binding;

    @Override
    protected AnalyticsScreen getAnalyticsScreen() {
        return WalletScreen.ENTER_SIM_REGISTRATION_INFO;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = EnterSimActivationInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.submitButton.setOnClickListener(this::onSubmitClick);
        // Built before presenter.start, so setDateOfBirth, which dereferences it, finds it in
        // place if the presenter prefills during start.
        dateOfBirthPicker = new DateFieldHelper(this, binding.dateOfBirthInput);
        InputUtils.applyNameFormatting(binding.firstNameInput);
        InputUtils.applyNameFormatting(binding.lastNameInput);

        presenter.start();
    }

    private void onSubmitClick(final View view) {
        final String iccid = getIntent().getStringExtra("ex.iccid");
        final Editable firstNameEditable = binding.firstNameInput.getText();
        final Editable lastNameEditable = binding.lastNameInput.getText();
        final Editable houseNumberEditable = binding.houseNumberInput.getText();
        final Editable streetNameEditable = binding.streetInput.getText();
        final Editable postcodeEditable = binding.postcodeInput.getText();
        // Any null Editable ends the submit quietly: no error is shown and nothing is sent to the
        // presenter.
        if (firstNameEditable == null || lastNameEditable == null ||
                houseNumberEditable == null || streetNameEditable == null || postcodeEditable == null) {
            return;
        }
        // Street and house number are joined with one space, so "Main Road" and "12" give "Main
        // Road 12". The sixth argument is passed as null.
        final SimActivationData simActivationData = SimActivationData.newInstance(
                iccid,
                firstNameEditable.toString(),
                lastNameEditable.toString(),
                dateOfBirthPicker.getDate(),
                streetNameEditable.toString() + " " + houseNumberEditable.toString(),
                null,
                postcodeEditable.toString()
        );
        final String phoneNumber = getIntent().getStringExtra("ex.phone.number");
        presenter.submit(simActivationData, phoneNumber);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after the superclass's onResume, each time the screen returns to the foreground, so
        // the helper's own resume step follows the activity's.
        dateOfBirthPicker.resume();
    }

    @Override
    public void onDateSet(final int year, final int month, final int dayOfMonth) {
        // Date dialog results arrive here through DateDialog.FormHost and go to the helper, which
        // holds the field's value.
        dateOfBirthPicker.onDateSet(year, month, dayOfMonth);
    }

    @Override
    protected void injectDependencies(final ActivityComponent injector) {
        injector.newEnterSimActivationInfoComponent().module(new EnterSimActivationInfoModule(this)).build().inject(this);
    }

    @Override
    public FormView getFormView() {
        return binding.formView;
    }

    @Override
    public FormValidation createFormValidation() {
        // Only the two name fields and the date of birth get rules here. Street, house number and
        // postcode are not validated by this form.
        return new FormValidation.FormValidationBuilder()
                .addRequiredField(binding.firstNameInput, InputUtils.requiredValidator())
                .addRequiredField(binding.lastNameInput, InputUtils.requiredValidator())
                .addRequiredField(binding.dateOfBirthInput, dateOfBirthPicker.getValidator())
                .build();
    }

    @Override
    public void setNames(final String firstName, final String lastName) {
        binding.firstNameInput.setText(firstName);
        binding.lastNameInput.setText(lastName);
    }

    @Override
    public void setDateOfBirth(final DateTime dateOfBirth) {
        dateOfBirthPicker.setDate(dateOfBirth);
    }
}
