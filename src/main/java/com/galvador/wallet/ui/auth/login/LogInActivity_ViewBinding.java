/*
 * Connects the login layout to its activity. The constructor fills the email, password,
 * create-account and rooted-device-warning fields, routes taps on the sign-in and forgot-password
 * buttons to the activity, and fills the views list with six views. unbind reverses these steps in
 * the same groups and then delegates to the base form binding.
 */
package com.galvador.wallet.ui.auth.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseFormActivity_ViewBinding;

public class LogInActivity_ViewBinding extends BaseFormActivity_ViewBinding {
  private LogInActivity target;

  private View signInView;

  private View forgotPasswordView;

  public LogInActivity_ViewBinding(LogInActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.email = Utils.findRequiredViewAsType(source, R.id.sign_in_email, "field 'email'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.sign_in_password, "field 'password'", EditText.class);
    // createAccount only receives a reference here; this class attaches no listener to it.
    target.createAccount = Utils.findRequiredViewAsType(source, R.id.sign_in_create_account, "field 'createAccount'", TextView.class);
    target.rootedDeviceWarning = Utils.findRequiredViewAsType(source, R.id.rooted_device_warning, "field 'rootedDeviceWarning'", TextView.class);
    // The found view is kept in signInView so that unbind can detach the listener without
    // repeating the lookup.
    view = Utils.findRequiredView(source, R.id.sign_in_btn, "method 'onSignInClick'");
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignInClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_forgot_password, "method 'onForgotPassClick'");
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgotPassClick();
      }
    });
    // The list follows the array order: the toolbar, the two input containers, the two buttons,
    // then the rooted-device container.
    target.views = Utils.listFilteringNull(new View[]{
        Utils.findRequiredView(source, R.id.toolbar, "field 'views'"), 
        Utils.findRequiredView(source, R.id.sign_in_email_container, "field 'views'"), 
        Utils.findRequiredView(source, R.id.sign_in_password_container, "field 'views'"), 
        Utils.findRequiredView(source, R.id.sign_in_btn, "field 'views'"), 
        Utils.findRequiredView(source, R.id.sign_in_forgot_password, "field 'views'"), 
        Utils.findRequiredView(source, R.id.rooted_device_container, "field 'views'")});
  }

  @Override
  public void unbind() {
    LogInActivity target = this.target;
    // A second unbind throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.password = null;
    target.createAccount = null;
    target.rootedDeviceWarning = null;
    target.views = null;

    signInView.setOnClickListener(null);
    signInView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;

    super.unbind();
  }
}
