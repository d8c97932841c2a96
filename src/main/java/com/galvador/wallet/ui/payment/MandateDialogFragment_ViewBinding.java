/*
 * Binds the mandate dialog's checkbox to its field and routes every change of its checked state to
 * onCheckedChanged with the new value. The view reference is kept here so unbind can remove the
 * listener after nulling the field; a second unbind throws.
 */
package com.galvador.wallet.ui.payment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class MandateDialogFragment_ViewBinding implements Unbinder {
  private MandateDialogFragment target;

  private View checkBoxView;

  public MandateDialogFragment_ViewBinding(final MandateDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkBox' and method 'onCheckedChanged'");
    // castView throws if the view with the checkbox id is not a CheckBox.
    target.checkBox = Utils.castView(view, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    checkBoxView = view;
    ((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Only the boolean is passed on; the CompoundButton argument is dropped.
        target.onCheckedChanged(p1);
      }
    });
  }

  @Override
  public void unbind() {
    MandateDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;

    ((CompoundButton)checkBoxView).setOnCheckedChangeListener(null);
    checkBoxView = null;
  }
}
