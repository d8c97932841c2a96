/*
 * Connects the dialog's image and message fields to views in the inflated layout, and sets them
 * back to null on unbind.
 */
package com.galvador.wallet.ui.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class WhatIsCvvDialogFragment_ViewBinding implements Unbinder {
  private WhatIsCvvDialogFragment target;

  public WhatIsCvvDialogFragment_ViewBinding(WhatIsCvvDialogFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this lookup throw, with the quoted field name
    // in the error message.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
  }

  @Override
  public void unbind() {
    WhatIsCvvDialogFragment target = this.target;
    // Unbind works only once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.message = null;
  }
}
