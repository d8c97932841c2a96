/*
 * Binds the password-reset screen. It fills text, input and password-strength fields, binds three
 * buttons to handlers, and gathers eight views into the activity's views list. Save and resend are
 * each stored as a typed field and also given a listener, using a single lookup per view. unbind
 * clears the eight fields the constructor set, detaches the three listeners and finishes by
 * releasing the base form binding.
 */
package com.galvador.wallet.ui.auth.reset;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseFormActivity_ViewBinding;
import com.galvador.wallet.ui.view.PasswordStrengthView;

public class ResetPasswordActivity_ViewBinding extends BaseFormActivity_ViewBinding {
  private ResetPasswordActivity target;

  private View saveView;

  private View resendView;

  private View wrongEmailView;

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.label = Utils.findRequiredViewAsType(source, R.id.password_reset_label, "field 'label'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.password_reset_code, "field 'code'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password_reset_new, "field 'password'", EditText.class);
    target.passwordConfirm = Utils.findRequiredViewAsType(source, R.id.password_reset_new_confirm, "field 'passwordConfirm'", EditText.class);
    // The lookup throws if the view under this id is not a PasswordStrengthView.
    target.passwordStrength = Utils.findRequiredViewAsType(source, R.id.password_reset_strength, "field 'passwordStrength'", PasswordStrengthView.class);
    // One lookup serves both the save field and the click handler, and the message names both, so
    // a missing view is reported for each use.
    view = Utils.findRequiredView(source, R.id.password_reset_button, "field 'save' and method 'onResetPasswordClick'");
    // castView checks the view already found against TextView and throws on a mismatch, without
    // searching the layout again.
    target.save = Utils.castView(view, R.id.password_reset_button, "field 'save'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResetPasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.password_reset_resend, "field 'resend' and method 'onResendCode'");
    target.resend = Utils.castView(view, R.id.password_reset_resend, "field 'resend'", TextView.class);
    resendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResendCode();
      }
    });
    // Only a listener is bound here; no activity field holds this view, so wrongEmailView is the
    // only reference unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.password_reset_wrong_email, "method 'onWrongNumberClick'");
    wrongEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWrongNumberClick();
      }
    });
    // This list starts with the label rather than the toolbar. Every entry is required, so all
    // eight views are kept.
    target.views = Utils.listFilteringNull(new View[]{
        Utils.findRequiredView(source, R.id.password_reset_label, "field 'views'"), 
        Utils.findRequiredView(source, R.id.password_reset_code_container, "field 'views'"), 
        Utils.findRequiredView(source, R.id.password_reset_new_container, "field 'views'"), 
        Utils.findRequiredView(source, R.id.password_reset_new_confirm_container, "field 'views'"), 
        Utils.findRequiredView(source, R.id.password_reset_strength, "field 'views'"), 
        Utils.findRequiredView(source, R.id.password_reset_button, "field 'views'"), 
        Utils.findRequiredView(source, R.id.password_reset_resend, "field 'views'"), 
        Utils.findRequiredView(source, R.id.password_reset_wrong_email, "field 'views'")});
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.code = null;
    target.password = null;
    target.passwordConfirm = null;
    target.passwordStrength = null;
    // save and resend are cleared as fields here, and their listeners are removed below through
    // saveView and resendView.
    target.save = null;
    target.resend = null;
    target.views = null;

    saveView.setOnClickListener(null);
    saveView = null;
    resendView.setOnClickListener(null);
    resendView = null;
    wrongEmailView.setOnClickListener(null);
    wrongEmailView = null;

    super.unbind();
  }
}
