/*
 * Dialog that shows mandate text beside a checkbox and enables its OK button only while the box is
 * checked. The text comes from resolveText, using either a resource id or a message argument. The
 * enabled state is set when the dialog is shown, and each later check change updates it.
 */
package com.galvador.wallet.ui.payment;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.galvador.wallet.R;

import core.android.lib.ui.dialog.AppDialog;

public class MandateDialogFragment extends AppDialog {

  @BindView(R.id.checkbox) CheckBox checkBox;

  /**
   * Looks up the positive button on a platform or AppCompat alert dialog, and returns null for any
   * other dialog.
   */
  private View getPositiveButton() {
    if (getDialog() instanceof AlertDialog) {
      return ((AlertDialog) getDialog()).getButton(android.app.Dialog.BUTTON_POSITIVE);
    } else if (getDialog() instanceof androidx.appcompat.app.AlertDialog) {
      return ((androidx.appcompat.app.AlertDialog) getDialog()).getButton(android.app.Dialog.BUTTON_POSITIVE);
    }
    return null;
  }

  @Override
  protected void onDialogShown() {
    // Runs once the dialog is shown, when the button exists. OK starts enabled only if the box is checked.
    getPositiveButton().setEnabled(checkBox.isChecked());
  }

  @Override
  protected View onCreateContentView(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.dialog_e_mandate, null);
    ButterKnife.bind(this, root);

    checkBox.setText(resolveText("arg:message_res_id", "arg:message"));
    return root;
  }

  @OnCheckedChanged(R.id.checkbox)
  public void onCheckedChanged(boolean checked) {
    // Unchecking disables OK again, so the box must be checked at the moment OK is tapped.
    getPositiveButton().setEnabled(checked);
  }

  public static class MandateDialogBuilder extends DialogBuilder<MandateDialogFragment> {
    public MandateDialogBuilder() {
      super(MandateDialogFragment.class);
    }
  }
}
