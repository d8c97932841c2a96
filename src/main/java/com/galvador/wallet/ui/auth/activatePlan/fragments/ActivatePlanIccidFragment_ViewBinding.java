/*
 * Butter Knife binding for ActivatePlanIccidFragment. It assigns the input layout, the code field,
 * the submit button and the four views to animate, and sends submit clicks to onButtonClick.
 * unbind clears them in turn and then releases the base binding.
 */
package com.galvador.wallet.ui.auth.activatePlan.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseFormWalletFragment_ViewBinding;

public class ActivatePlanIccidFragment_ViewBinding extends BaseFormWalletFragment_ViewBinding {
  private ActivatePlanIccidFragment target;

  private View submitView;

  public ActivatePlanIccidFragment_ViewBinding(final ActivatePlanIccidFragment target, View view) {
    super(target, view);

    this.target = target;

    View view2;
    target.iccidInput = Utils.findRequiredViewAsType(view, R.id.activate_plan_iccid_input, "field 'iccidInput'", TextInputLayout.class);
    target.iccid = Utils.findRequiredViewAsType(view, R.id.activate_plan_iccid, "field 'iccid'", EditText.class);
    // A single required lookup serves both the submit field and the click handler. castView then
    // checks that the view is a Button.
    view2 = Utils.findRequiredView(view, R.id.activate_plan_submit, "field 'submit' and method 'onButtonClick'");
    target.submit = Utils.castView(view2, R.id.activate_plan_submit, "field 'submit'", Button.class);
    submitView = view2;
    // The debouncing wrapper filters clicks before onButtonClick is reached.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onButtonClick();
      }
    });
    // The list holds text, image, input layout and button, in the same order as the @BindViews
    // ids.
    target.views = Utils.listFilteringNull(Utils.findRequiredView(view, R.id.activate_plan_text, "field 'views'"), Utils.findRequiredView(view, R.id.activate_plan_iccid_image, "field 'views'"), Utils.findRequiredView(view, R.id.activate_plan_iccid_input, "field 'views'"), Utils.findRequiredView(view, R.id.activate_plan_submit, "field 'views'"));
  }

  @Override
  public void unbind() {
    ActivatePlanIccidFragment target = this.target;
    // unbind may run only once, and a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iccidInput = null;
    target.iccid = null;
    target.submit = null;
    target.views = null;

    // The listener is removed before the stored view reference is dropped.
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
