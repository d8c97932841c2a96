/*
 * Sets the dialog's image and label fields from required views in source, failing if either id is
 * absent. unbind nulls both and may run only once.
 */
package com.galvador.wallet.ui.web;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class ExternalAppAlertDialogFragment_ViewBinding implements Unbinder {
  private ExternalAppAlertDialogFragment target;

  public ExternalAppAlertDialogFragment_ViewBinding(ExternalAppAlertDialogFragment target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
  }

  @Override
  public void unbind() {
    ExternalAppAlertDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call finds it null and throws.
    this.target = null;

    target.image = null;
    target.label = null;
  }
}
