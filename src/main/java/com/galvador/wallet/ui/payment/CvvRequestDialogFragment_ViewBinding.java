/*
 * Finds the CVV dialog's message text and code input by id and stores them on the fragment,
 * throwing if either is missing or of the wrong type. Unbind nulls both fields and throws if the
 * binding was already cleared.
 */
package com.galvador.wallet.ui.payment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class CvvRequestDialogFragment_ViewBinding implements Unbinder {
  private CvvRequestDialogFragment target;

  public CvvRequestDialogFragment_ViewBinding(CvvRequestDialogFragment target, View source) {
    this.target = target;

    target.message = Utils.findRequiredViewAsType(source, R.id.request_cvv_message, "field 'message'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.request_cvv_code, "field 'code'", EditText.class);
  }

  @Override
  public void unbind() {
    CvvRequestDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
    target.code = null;
  }
}
