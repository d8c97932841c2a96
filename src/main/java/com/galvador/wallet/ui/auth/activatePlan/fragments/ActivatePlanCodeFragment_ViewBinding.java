/*
 * Butter Knife binding for ActivatePlanCodeFragment. It assigns the input layout, the code field,
 * the next button and the list of views to animate, and wires the next button's click to
 * onNextClick. unbind clears all of these before releasing the base binding.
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

public class ActivatePlanCodeFragment_ViewBinding extends BaseFormWalletFragment_ViewBinding {
  private ActivatePlanCodeFragment target;

  private View nextView;

  public ActivatePlanCodeFragment_ViewBinding(final ActivatePlanCodeFragment target, View view) {
    super(target, view);

    this.target = target;

    View view2;
    target.activationCodeInput = Utils.findRequiredViewAsType(view, R.id.activate_plan_code_input, "field 'activationCodeInput'", TextInputLayout.class);
    target.activationCode = Utils.findRequiredViewAsType(view, R.id.activate_plan_code, "field 'activationCode'", EditText.class);
    // One lookup serves both the next field and the click handler, so the id must exist and must
    // be a Button.
    view2 = Utils.findRequiredView(view, R.id.activate_plan_next, "field 'next' and method 'onNextClick'");
    target.next = Utils.castView(view2, R.id.activate_plan_next, "field 'next'", Button.class);
    nextView = view2;
    // DebouncingOnClickListener calls doClick only for clicks it does not filter out, so
    // onNextClick is not run by every tap.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onNextClick();
      }
    });
    // The three views go in the order of the @BindViews ids. The input layout and the next button
    // appear here as well as in their own fields.
    target.views = Utils.listFilteringNull(Utils.findRequiredView(view, R.id.activate_plan_text, "field 'views'"), Utils.findRequiredView(view, R.id.activate_plan_code_input, "field 'views'"), Utils.findRequiredView(view, R.id.activate_plan_next, "field 'views'"));
  }

  @Override
  public void unbind() {
    ActivatePlanCodeFragment target = this.target;
    // A second call to unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activationCodeInput = null;
    target.activationCode = null;
    target.next = null;
    target.views = null;

    // Removes the listener so that the button no longer calls into the fragment.
    nextView.setOnClickListener(null);
    nextView = null;

    super.unbind();
  }
}
