/*
 * Binds the device-verification code screen. It fills the phone label, code input and resend
 * button fields, and routes taps on the resend and cancel views to the activity. Unlike the other
 * screens, it sets no views list. unbind must be called once after construction; it detaches both
 * listeners before the base form binding releases its own.
 */
package com.galvador.wallet.ui.auth.verifyDeviceEnterCode;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseFormActivity_ViewBinding;

public final class VerifyDeviceEnterCodeActivity_ViewBinding extends BaseFormActivity_ViewBinding {
  private VerifyDeviceEnterCodeActivity target;

  private View resendView;

  private View cancelView;

  public VerifyDeviceEnterCodeActivity_ViewBinding(VerifyDeviceEnterCodeActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.phoneLabel = Utils.findRequiredViewAsType(source, R.id.phone_number_label, "field 'phoneLabel'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.verification_code, "field 'code'", EditText.class);
    // The resend view is both the typed resendButton field and the click source; castView throws
    // if it is not a Button.
    view = Utils.findRequiredView(source, R.id.resend_verification_code, "field 'resendButton' and method 'resendVerificationCodeClick'");
    target.resendButton = Utils.castView(view, R.id.resend_verification_code, "field 'resendButton'", Button.class);
    resendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resendVerificationCodeClick();
      }
    });
    // cancel gets only a listener, so cancelView is the only reference to it held here.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    VerifyDeviceEnterCodeActivity target = this.target;
    // Calling unbind a second time throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneLabel = null;
    target.code = null;
    target.resendButton = null;

    resendView.setOnClickListener(null);
    resendView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    super.unbind();
  }
}
