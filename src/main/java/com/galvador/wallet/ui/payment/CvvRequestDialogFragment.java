/*
 * Asks for a card CVV in a dialog and confirms only when the entry passes validation. The
 * factories store either a payment method id or a contract, plus the expected CVV length, as
 * extras, and set a highlighted message with OK and Cancel buttons; the content view shows the
 * message and caps the input at that length. When the dialog shows, the positive button's listener
 * is replaced so a tap validates instead of closing. On success the dialog listener receives a
 * positive click and the dialog dismisses; on failure the errors are shown and the dialog stays
 * open.
 */
package com.galvador.wallet.ui.payment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvador.wallet.R;
import gk.InputUtils;

import com.galvador.android.payments.api.Contract;
import lib.common.core.data.text.TextFormatter;
import core.android.lib.ui.dialog.AppDialog;
import lib.toolkit.android.ui.form.FormField;
import lib.toolkit.android.ui.form.FormFields;
import lib.common.core.ui.validation.ValidationErrors;
import core.android.lib.util.FieldTextUtils;
import lib.monitoring.agent.callback.MonitoringCallback;

import java.util.List;

public class CvvRequestDialogFragment extends AppDialog
    implements DialogInterface.OnShowListener, View.OnClickListener, FormFields.ValidationListener {

  @BindView(R.id.request_cvv_message) TextView message;
  @BindView(R.id.request_cvv_code) EditText code;

  public String getCode() {
    return FieldTextUtils.getText(code);
  }

  @Override
  protected View onCreateContentView(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.fragment_request_cvv, null);
    ButterKnife.bind(this, root);

    message.setText(getArguments().getCharSequence("arg:message"));
    // setMaxLength stops the field from accepting more characters than the CVV length.
    FieldTextUtils.setMaxLength(code, getDialogArguments().getInt("arg:cvv.length"));

    return root;
  }

  /**
   * Each factory stores only one of the contract and the payment method id, so a caller reads the
   * one that matches how the dialog was created.
   */
  public Contract getContract() {
    return getDialogArguments().getParcelable("arg:contract");
  }

  public String getPaymentMethodId() {
    return getDialogArguments().getString("arg:payment.method.id");
  }

  @Override
  public void onClick(View v) {
    // Click monitoring hooks wrap the handler.
    MonitoringCallback.onClickEnter(v);
    // The finally block makes the exit hook run even if validation throws.
    try {
      FormFields.Builder builder = new FormFields.Builder();
      EditText code = this.code;
      // The field must be non-empty and must match the CVV length, and a length failure shows the
      // invalid-CVV message; validate reports back through onValidationSucceeded or
      // onValidationFailed on this class.
      FormFields.Rules rules = FormFields.Rules.of(InputUtils.required());
      rules.and(
          InputUtils.length(
              getDialogArguments().getInt("arg:cvv.length"), R.string.card_details_error_invalid_cvv));
      builder.addField(code, rules);
      builder.setListener(this);
      builder.build().validate();
    } finally {
      MonitoringCallback.onClickExit();
    }
  }

  @Override
  public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
    android.app.Dialog dialog = super.onCreateDialog(savedInstanceState);
    dialog.setOnShowListener(this);
    // A stray tap outside the dialog does not close it.
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }

  @Override
  public void onShow(DialogInterface dialog) {
    View positiveButton = null;
    // Both platform and AppCompat alert dialogs are handled; with any other dialog type the button
    // keeps its default behaviour and no validation runs.
    if (dialog instanceof AlertDialog) {
      positiveButton = ((AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE);
    } else if (dialog instanceof androidx.appcompat.app.AlertDialog) {
      positiveButton =
          ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.app.Dialog.BUTTON_POSITIVE);
    }

    if (positiveButton != null) {
      positiveButton.setOnClickListener(this);
    }

    // Focus moves to the code field once the dialog is on screen.
    FieldTextUtils.focus(code);
  }

  @Override
  public void onValidationSucceeded(FormFields fields) {
    DialogListener listener = getDialogListener();
    if (listener != null) {
      // The positive click is reported here rather than by the button itself, so listeners see it
      // only for a code that passed validation.
      listener.onButtonClicked(this, Dialog.BUTTON_POSITIVE);
    }

    dismiss();
  }

  public static CvvRequestDialogFragment createWithPaymentMethod(
      Context context, String message, String paymentMethodId, int cvvLength) {
    Bundle args = new Bundle();
    args.putString("arg:payment.method.id", paymentMethodId);
    args.putInt("arg:cvv.length", cvvLength);

    DialogBuilder<CvvRequestDialogFragment> builder = new CvvRequestBuilder();
    // The caller's message is highlighted in the primary colour inside the request string.
    builder.setMessage(
        TextFormatter.formatHighlighted(
            context, R.string.card_details_request_cvv_message, message, R.color.colorPrimary));
    builder.setPositiveButton(R.string.ok);
    builder.setNegativeButton(R.string.cancel);
    builder.setExtras(args);

    return builder.build();
  }

  public static CvvRequestDialogFragment createWithContract(
      Context context, String message, Contract contract, int cvvLength) {
    Bundle args = new Bundle();
    args.putParcelable("arg:contract", contract);
    args.putInt("arg:cvv.length", cvvLength);

    DialogBuilder<CvvRequestDialogFragment> builder = new CvvRequestBuilder();
    builder.setMessage(
        TextFormatter.formatHighlighted(
            context, R.string.card_details_request_cvv_message, message, R.color.colorPrimary));
    builder.setPositiveButton(R.string.ok);
    builder.setNegativeButton(R.string.cancel);
    builder.setExtras(args);

    return builder.build();
  }

  @Override
  public void onValidationFailed(FormFields formFields, List<FormField<?>> errors) {
    ValidationErrors.show(this, formFields, errors);
  }

  static class CvvRequestBuilder extends DialogBuilder<CvvRequestDialogFragment> {
    /**
     * Package-private builder that fixes DialogBuilder to this dialog class.
     */
    CvvRequestBuilder() {
      super(CvvRequestDialogFragment.class);
    }
  }
}
