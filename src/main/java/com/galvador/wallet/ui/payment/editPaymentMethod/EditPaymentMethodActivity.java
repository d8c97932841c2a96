/*
 * Shows one payment contract with renew, set-as-primary and remove actions, and relays the user's
 * choices to the injected presenter. onCreate inflates the layout, wires the three buttons, then
 * starts the presenter with the PaymentContract passed as "extra:contract". The presenter drives
 * the screen back through the view methods here, which show the contract, toggle actions and open
 * dialogs. Each dialog is shown under a string tag, and onDialogButtonClicked uses that tag to
 * decide which presenter call a button press becomes. close finishes with RESULT_OK and no data.
 */
package com.galvador.wallet.ui.payment.editPaymentMethod;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.galvador.wallet.ui.base.BaseFormActivity;

import com.galvador.android.payments.api.PaymentContract;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;

import databinding.EditPaymentMethodBinding;

import core.android.lib.ui.dialog.AppDialog;

import editpayment.EditPaymentMethodPresenter;
import editpayment.EditPaymentMethodView;

import editpaymentmodule.EditPaymentMethodModule;

import com.galvador.wallet.di.ActivityComponent;

import com.galvador.wallet.ui.payment.CvvRequestDialogFragment;

import paymentmethods.DialogHost;
import paymentmethods.LabelMapper;

import paymentmodule.PaymentActivityModule;

import com.galvador.wallet.util.DateFormatter;
import gk.TextSpan;

public class EditPaymentMethodActivity extends BaseFormActivity implements EditPaymentMethodView, DialogHost, AppDialog.DialogListener {

    @javax.inject.Inject
    EditPaymentMethodPresenter presenter;
    @javax.inject.Inject
    LabelMapper labelMapper;

    EditPaymentMethodBinding binding;

    @Override
    protected void injectDependencies(ActivityComponent component) {
        component
            .editPaymentMethodComponentBuilder()
            .editPaymentMethodModule(new EditPaymentMethodModule(this))
            .paymentActivityModule(new PaymentActivityModule(this))
            .build()
            .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EditPaymentMethodBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindClickListeners();
        // Binding and listeners are set before start, so view calls the presenter makes while
        // starting find the views in place.
        presenter.start(getIntent().getParcelableExtra("extra:contract"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public FormView getFormView() {
        return binding.formView;
    }

    @Override
    public void requestCvv(String invoiceNumber, int invoiceNumberLabelRes, PaymentContract contract) {
        // The code length passed to the dialog is 4 for American Express cards and 3 for every
        // other brand; the tag must match the one onDialogButtonClicked checks.
        showDialog(CvvRequestDialogFragment.createWithContract(this, getString(invoiceNumberLabelRes, invoiceNumber), contract, contract.getCardBrand() == com.galvador.android.payments.api.CardBrand.AMERICAN_EXPRESS ? 4 : 3), "dlg.request.cvv");
    }

    @Override
    public void showRenewInitiated() {
        // No buttons are set on this dialog or on the locked one, and onDialogButtonClicked has no
        // branch for either tag.
        showDialog(new AppDialog.DialogBuilder()
                .setMessage(getString(R.string.edit_payment_method_error_renew_initiated_message))
                .build(),
            "dlg.renew.initiated");
    }

    @Override
    public void showDuePayments() {
        showDialog(new AppDialog.DialogBuilder()
                .setMessage(R.string.error_due_payments)
                .setPositiveButton(R.string.pay_now)
                .setNegativeButton(R.string.cancel)
                .build(),
            "dlg.due.payment");
    }

    @Override
    public void showRenewLocked(String expiryDate) {
        showDialog(new AppDialog.DialogBuilder()
                .setTitle(R.string.error_renew_locked_title)
                .setMessage(getString(R.string.error_renew_locked_message, DateFormatter.formatDate(expiryDate)))
                .build(),
            "dlg.locked");
    }

    @Override
    public void onDialogButtonClicked(AppDialog dialog, int button) {
        // Tags are compared with the constant first, so a dialog with a null tag matches no branch
        // instead of throwing.
        if ("dlg.delete.confirm".equals(dialog.getTag()) && DialogInterface.BUTTON_POSITIVE == button) {
            presenter.confirmDelete();
        } else if ("dlg.due.payment".equals(dialog.getTag()) && DialogInterface.BUTTON_POSITIVE == button) {
            presenter.payDuePayments();
        } else if ("dlg.set.primary".equals(dialog.getTag())) {
            // For the set-primary dialog every button counts: positive confirms, and any other
            // button closes the screen with RESULT_OK.
            if (DialogInterface.BUTTON_POSITIVE == button) {
                presenter.confirmSetAsPrimary();
            } else {
                close();
            }
        } else if ("dlg.request.cvv".equals(dialog.getTag()) && DialogInterface.BUTTON_POSITIVE == button) {
            // The cast relies on "dlg.request.cvv" being used only with a CvvRequestDialogFragment, as requestCvv
            // does.
            CvvRequestDialogFragment cvvDialog = (CvvRequestDialogFragment) dialog;
            // The contract is the one requestCvv handed to the dialog, not a field of this
            // activity.
            PaymentContract paymentContract = (PaymentContract) cvvDialog.getContract();
            String cvv = cvvDialog.getCode();
            presenter.submitCvv(paymentContract, cvv);
        }
    }

    @Override
    public void onDialogDismissed(AppDialog dialog) {

    }

    private void bindClickListeners() {
        // Each listener only forwards to the public method for the same action, so the actions can
        // also be run without a click.
        binding.renewButton.setOnClickListener(this::onRenewClicked);
        binding.primaryButton.setOnClickListener(this::onPrimaryClicked);
        binding.removeButton.setOnClickListener(this::onRemoveClicked);
    }

    private void onRenewClicked(View view) {
        renewContract();
    }

    private void onPrimaryClicked(View view) {
        setAsPrimary();
    }

    private void onRemoveClicked(View view) {
        removeContract();
    }

    public void setAsPrimary() {
        presenter.setAsPrimary();
    }

    public void renewContract() {
        presenter.renew();
    }

    public void removeContract() {
        presenter.remove();
    }

    @Override
    public void setPrimaryActionVisible(boolean visible) {
        // The divider follows the button, so a hidden action leaves no separator behind.
        binding.primaryButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.primaryDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRemoveActionVisible(boolean visible) {
        binding.removeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.removeDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRemoveActionEnabled(boolean enabled) {
        binding.removeButton.setAlpha(enabled ? 1f : 0.4f);
    }

    @Override
    public void close() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showSetAsPrimaryInfo() {
        // The message embeds the title currently shown by contractView, so it reflects the
        // contract last passed to showContract.
        showDialog(new AppDialog.DialogBuilder()
                .setTitle(R.string.notification)
                .setMessage(new TextSpan(getString(R.string.edit_payment_method_set_as_primary_info, binding.contractView.getTitle())))
                .setPositiveButton(R.string.ok)
                .setNegativeButton(R.string.edit_payment_method_set_as_primary_go_to_payment_methods)
                .build(),
            "dlg.set.primary");
    }

    @Override
    public void showDeleteConfirmation(PaymentContract contract) {
        // The removal text comes from labelMapper for the given contract; no contract is stored in
        // this dialog, so confirmDelete gets none from it.
        showDialog(new AppDialog.DialogBuilder()
                .setTitle(R.string.payment_methods_confirmation_title)
                .setMessage(new TextSpan(getString(labelMapper.getRemovalMessage(contract))))
                .setPositiveButton(R.string.payment_methods_confirmation_remove)
                .setNegativeButton(R.string.cancel)
                .build(),
            "dlg.delete.confirm");
    }

    @Override
    public void showContract(PaymentContract contract, boolean primary) {
        binding.contractView.setContract(contract);

        // A primary contract gets the alert colour and orange arrow, and any other contract the
        // blue pair, so text and icon always match.
        int actionColor = ContextCompat.getColor(this,
            primary ? R.color.text_alert : R.color.text_blue);
        binding.primaryButton.setTextColor(actionColor);

        Drawable drawable = ContextCompat.getDrawable(this,
            primary ? R.drawable.ic_arrow_right_orange : R.drawable.ic_arrow_right_blue);
        binding.primaryButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

        // An inactive contract disables renew and set-as-primary and shows the disabled message;
        // the remove button is not touched by this call.
        setActionsEnabled(contract.isActive());
    }

    @Override
    public void onContractChanged(PaymentContract contract) {

    }

    public void setActionsEnabled(boolean enabled) {
        // Buttons are both drawn at half opacity and disabled, so they look and act inactive
        // together.
        float alpha = enabled ? 1f : .5f;
        binding.renewButton.setAlpha(alpha);
        binding.primaryButton.setAlpha(alpha);

        binding.renewButton.setEnabled(enabled);
        binding.primaryButton.setEnabled(enabled);

        binding.disabledMessage.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }
}
