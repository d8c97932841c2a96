/*
 * Wires the forgot-password layout into its activity. The constructor finds the email field and
 * two buttons under the given root view, attaches click listeners that call the activity's
 * handlers, and collects five views into the activity's views list. The base constructor runs
 * first, so the base form's bindings exist before these. unbind must be called exactly once after
 * construction; it undoes each step and then lets the base class do the same.
 */
package com.galvador.wallet.ui.auth.forgot;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseFormActivity_ViewBinding;

public class ForgotPasswordActivity_ViewBinding extends BaseFormActivity_ViewBinding {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as released.
   */
  private ForgotPasswordActivity target;

  private View sendView;

  private View alreadyHaveView;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.email = Utils.findRequiredViewAsType(source, R.id.forgotten_password_email, "field 'email'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forgotten_password_send, "method 'onResetClick'");
    sendView = view;
    // The debouncing listener drops a repeated tap that lands before it re-enables, so a double
    // tap does not run onResetClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgotten_password_already_have, "method 'onAlreadyHaveCodeClick'");
    alreadyHaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAlreadyHaveCodeClick();
      }
    });
    // Each lookup is required and throws if its view is missing, so the null filter never removes
    // anything and the list keeps all five views.
    target.views = Utils.listFilteringNull(new View[]{
        Utils.findRequiredView(source, R.id.toolbar, "field 'views'"), 
        Utils.findRequiredView(source, R.id.forgotten_password_explanation, "field 'views'"), 
        Utils.findRequiredView(source, R.id.forgotten_password_email_container, "field 'views'"), 
        Utils.findRequiredView(source, R.id.forgotten_password_send, "field 'views'"), 
        Utils.findRequiredView(source, R.id.forgotten_password_already_have, "field 'views'")});
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.views = null;

    // Removing the listeners stops the buttons from holding anonymous listeners that reference the
    // activity.
    sendView.setOnClickListener(null);
    sendView = null;
    alreadyHaveView.setOnClickListener(null);
    alreadyHaveView = null;

    super.unbind();
  }
}
