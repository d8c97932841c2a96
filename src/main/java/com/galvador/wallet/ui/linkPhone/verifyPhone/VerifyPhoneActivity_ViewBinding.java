/*
 * Binds the verify-phone layout's views to the activity's fields and routes taps on the resend,
 * wrong-number and primary-action buttons to its handlers; unbind undoes all of this. For each of
 * the three clickable views, one lookup serves both the field, after a cast check, and the
 * listener. The view is also kept here so that unbind can detach the listener. immutableViews is
 * built from six required ids, so it holds six entries unless a lookup throws first.
 */
package com.galvador.wallet.ui.linkPhone.verifyPhone;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.android.ui.views.PinInputView;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseFormActivity_ViewBinding;

public class VerifyPhoneActivity_ViewBinding extends BaseFormActivity_ViewBinding {
  /**
   * Nulled by unbind, which marks the binding as cleared.
   */
  private VerifyPhoneActivity target;

  /**
   * These three are kept only so that unbind can remove their click listeners.
   */
  private View resendView;
  private View wrongNumberView;
  private View primaryActionView;

  public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    target.label = Utils.findRequiredViewAsType(source, R.id.verify_phone_label, "field 'label'", TextView.class);
    target.securityCode = Utils.findRequiredViewAsType(source, R.id.verify_phone_code, "field 'securityCode'", PinInputView.class);

    View view;
    // The description names both the field and the method, so a missing-view error points at both.
    view = Utils.findRequiredView(source, R.id.verify_phone_resend, "field 'resend' and method 'onResendClick'");
    // castView throws, naming the field, if the view found is not a Button.
    target.resend = Utils.castView(view, R.id.verify_phone_resend, "field 'resend'", Button.class);
    resendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener uses the constructor's target parameter, so it keeps calling the activity
        // until unbind removes it.
        target.onResendClick();
      }
    });

    view = Utils.findRequiredView(source, R.id.verify_phone_wrong_number, "field 'wrongNumberButton' and method 'onWrongNumberClick'");
    target.wrongNumberButton = Utils.castView(view, R.id.verify_phone_wrong_number, "field 'wrongNumberButton'", Button.class);
    wrongNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWrongNumberClick();
      }
    });

    view = Utils.findRequiredView(source, R.id.verify_phone_primary_action, "field 'primaryActionBtn' and method 'onPrimaryActionClicked'");
    target.primaryActionBtn = Utils.castView(view, R.id.verify_phone_primary_action, "field 'primaryActionBtn'", Button.class);
    primaryActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrimaryActionClicked();
      }
    });

    target.disclaimer = Utils.findRequiredViewAsType(source, R.id.verify_phone_disclaimer, "field 'disclaimer'", TextView.class);

    // These are the same view objects as several fields above; the toolbar is looked up only here.
    target.immutableViews = Utils.listFilteringNull(
        new android.view.View[] {
            Utils.findRequiredView(source, R.id.toolbar, "field 'immutableViews'"),
            Utils.findRequiredView(source, R.id.verify_phone_label, "field 'immutableViews'"),
            Utils.findRequiredView(source, R.id.verify_phone_code, "field 'immutableViews'"),
            Utils.findRequiredView(source, R.id.verify_phone_primary_action, "field 'immutableViews'"),
            Utils.findRequiredView(source, R.id.verify_phone_resend, "field 'immutableViews'"),
            Utils.findRequiredView(source, R.id.verify_phone_disclaimer, "field 'immutableViews'")
        });
  }

  @Override
  public void unbind() {
    VerifyPhoneActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.securityCode = null;
    target.resend = null;
    target.wrongNumberButton = null;
    target.primaryActionBtn = null;
    target.disclaimer = null;
    // Only the activity's reference is dropped; its transitionViews list is a separate copy and
    // keeps its entries.
    target.immutableViews = null;

    resendView.setOnClickListener(null);
    resendView = null;
    wrongNumberView.setOnClickListener(null);
    wrongNumberView = null;
    primaryActionView.setOnClickListener(null);
    primaryActionView = null;

    // The base binding is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
