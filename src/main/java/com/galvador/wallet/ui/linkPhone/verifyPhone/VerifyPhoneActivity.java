/*
 * Runs the phone verification screen. It shows where a code was sent, takes a PIN, and passes user
 * actions and codes to an injected presenter, which answers through the view methods here.
 * onCreate sets the layout, copies the bound views into transitionViews, creates the dialog
 * registrar, and starts the presenter with the phone number and whether a PIN extra was present.
 * It then sets up the animator and tells the presenter the view is ready. A PIN that arrives in a
 * later intent is forwarded in onNewIntent. Every overridden lifecycle callback except onNewIntent
 * reports to the monitoring agent before calling the superclass.
 */
package com.galvador.wallet.ui.linkPhone.verifyPhone;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.galvador.android.analytics.AnalyticsScreen;
import com.galvador.android.ui.views.PinInputView;
import com.galvador.android.ui.views.SimpleTextWatcher;
import com.galvador.wallet.R;
import com.galvador.wallet.analytics.WalletScreen;
import com.galvador.wallet.di.ActivityComponent;
import com.galvador.wallet.dialogs.DialogRegistrar;
import wc.LifecycleAwareAnimator;
import com.galvador.wallet.ui.base.BaseFormActivity;
import com.galvador.wallet.ui.linkPhone.verifyPhone.di.VerifyPhoneComponent;
import com.galvador.wallet.ui.linkPhone.verifyPhone.di.VerifyPhoneModule;
import gk.SpanUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import lib.monitoring.agent.callback.MonitoringCallback;
import core.android.lib.ui.dialog.AppDialog;

public class VerifyPhoneActivity extends BaseFormActivity
    implements AppDialog.DialogListener, DialogRegistrar.Listener, VerifyPhoneView {

  /**
   * These tags tell the two dialogs apart in the dialog callbacks, and only the success tag leads
   * to an action.
   */
  private static final String DIALOG_ERROR = "dlg.error";
  private static final String DIALOG_SUCCESS = "dlg.success";

  /**
   * Filled by the view binding and copied once into transitionViews, and never edited here.
   */
  @BindViews({R.id.toolbar, R.id.verify_phone_label, R.id.verify_phone_code, R.id.verify_phone_primary_action, R.id.verify_phone_resend, R.id.verify_phone_disclaimer}) List<View> immutableViews = new ArrayList<>();

  @BindView(R.id.verify_phone_label) TextView label;
  @BindView(R.id.verify_phone_code) PinInputView securityCode;
  @BindView(R.id.verify_phone_resend) Button resend;
  @BindView(R.id.verify_phone_wrong_number) Button wrongNumberButton;
  @BindView(R.id.verify_phone_primary_action) Button primaryActionBtn;
  @BindView(R.id.verify_phone_disclaimer) TextView disclaimer;

  @Inject VerifyPhonePresenter presenter;
  @Inject LifecycleAwareAnimator animator;
  /**
   * These are the views handed to the animator. setCreateAccountMode adds the wrong-number button
   * here, and hideDisclaimer takes the disclaimer out.
   */
  List<View> transitionViews = new ArrayList<>();
  /**
   * Created in onCreate, and registered only between onStart and onStop.
   */
  private DialogRegistrar eventRegistrar;

  @OnClick(R.id.verify_phone_resend)
  void onResendClick() {
    presenter.resendCode();
  }

  @OnClick(R.id.verify_phone_wrong_number)
  void onWrongNumberClick() {
    presenter.changeNumber();
  }

  @OnClick(R.id.verify_phone_primary_action)
  void onPrimaryActionClicked() {
    // User-entered codes pass false, while sendSecurityCode passes true.
    presenter.submitCode(securityCode.getPin(), false);
  }

  @Override
  public void watchPinInput() {
    // The button starts disabled and is enabled only while the PIN input reports that it is
    // complete.
    primaryActionBtn.setEnabled(false);
    securityCode.addTextChangedListener(
        new SimpleTextWatcher() {
          @Override
          public void afterTextChanged(Editable s) {
            // Every edit checks completeness again. Once the last digit is entered, the button is
            // enabled and the code is submitted at once, without a tap.
            primaryActionBtn.setEnabled(securityCode.isComplete());
            if (securityCode.isComplete()) {
              presenter.submitCode(securityCode.getPin(), false);
            }
          }
        });
  }

  @Override
  public void onSecurityCodeConfirmed() {
    // If the presenter already counts the code as confirmed, a success dialog is shown, and
    // confirmCode waits for its button or its dismissal. Otherwise confirmCode runs right away.
    if (presenter.isCodeConfirmed()) {
      AppDialog.Builder<AppDialog> builder = new AppDialog.AlertDialogBuilder();
      builder.setMessage(R.string.security_code_confirmed);
      builder.setPositiveButton(R.string.back_to_wallet);
      showDialog(builder.build(), DIALOG_SUCCESS);
    } else {
      presenter.confirmCode();
    }
  }

  @Override
  public void showPhoneAlreadyAddedError() {
    AppDialog.Builder<AppDialog> builder = new AppDialog.AlertDialogBuilder();
    builder.setMessage(R.string.error_phone_number_already_added);
    showDialog(builder.build(), DIALOG_ERROR);
  }

  @Override
  protected void injectComponent(ActivityComponent appComponent) {
    VerifyPhoneComponent.Builder builder = appComponent.verifyPhoneBuilder();
    builder.module(new VerifyPhoneModule(this));
    builder.build().inject(this);
  }

  @Override
  protected AnalyticsScreen getAnalyticsScreen() {
    return WalletScreen.VERIFY_PHONE;
  }

  @Override
  public void showSecurityCode(String code) {
    // Clearing first removes any partial entry before the given code is set.
    securityCode.clearPin();
    securityCode.setPin(code);
  }

  @Override
  public void showInvalidPinError() {
    AppDialog.Builder<AppDialog> dialog = new AppDialog.AlertDialogBuilder();
    dialog.setMessage(R.string.security_code_error_invalid_pin);
    showDialog(dialog.build(), DIALOG_ERROR);
  }

  @Override
  public void showSentTo(String address) {
    label.setText(getString(R.string.security_code_we_sent, address));
  }

  @Override
  public void setCreateAccountMode(boolean createAccountMode) {
    // Create-account mode relabels the action button, shows the terms and privacy disclaimer, and
    // animates the wrong-number button. Confirm mode hides both the disclaimer and the
    // wrong-number button.
    if (createAccountMode) {
      primaryActionBtn.setText(R.string.security_code_create_account);
      setupDisclaimerLinks();
      // The contains check keeps the button from being added twice if this is called more than
      // once.
      if (!transitionViews.contains(wrongNumberButton)) {
        transitionViews.add(wrongNumberButton);
      }
    } else {
      primaryActionBtn.setText(R.string.security_code_confirm);
      hideDisclaimer();
      wrongNumberButton.setVisibility(View.GONE);
    }
  }

  @Override
  public void sendSecurityCode(String code) {
    presenter.submitCode(code, true);
  }

  private void setupDisclaimerLinks() {
    String terms = getString(R.string.create_account_terms);
    String privacy = getString(R.string.create_account_privacy);
    // The terms and privacy strings are formatted into the disclaimer, and the same strings are
    // then passed to applyLink with their legal-link targets.
    SpannableStringBuilder spannable =
        new SpannableStringBuilder(
            getString(R.string.security_code_create_account_disclaimer, terms, privacy));
    int color = ContextCompat.getColor(this, R.color.link);
    SpanUtils.applyLink(spannable, terms, new SpanUtils.ClickSpan(LegalLinks.terms(), color));
    SpanUtils.applyLink(spannable, privacy, new SpanUtils.ClickSpan(LegalLinks.privacy(), color));
    // LinkMovementMethod is what makes the clickable spans in a TextView respond to taps.
    disclaimer.setMovementMethod(LinkMovementMethod.getInstance());
    disclaimer.setText(spannable);
  }

  private void hideDisclaimer() {
    // The disclaimer is taken out of the animated views as well as being hidden.
    transitionViews.remove(disclaimer);
    disclaimer.setVisibility(View.GONE);
  }

  @Override
  public void finishWithResult(int result) {
    // The result is set before finish so that it reaches the calling activity.
    setResult(result);
    finish();
  }

  @Override
  public void onBackPressed() {
    // The animator gets the first chance at a back press, and default back handling runs only if
    // it does not consume it.
    if (!animator.consumeBackPress()) {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    MonitoringCallback.onCreate(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_verify_phone);
    // A copy is used so that the edits made in setCreateAccountMode and hideDisclaimer leave
    // immutableViews unchanged.
    transitionViews.addAll(immutableViews);
    eventRegistrar = new DialogRegistrar(this);
    presenter.start(
        getIntent().getStringExtra("extra:phone.number"), getIntent().hasExtra("extra:pin"));
    // The animator is given the activity lifecycle along with the views and the form.
    animator.setup(transitionViews, formView, getLifecycle());
    presenter.onViewReady();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // getStringExtra returns null when the extra is absent, so the presenter can receive null
    // here.
    presenter.onNewPin(intent.getStringExtra("extra:pin"));
  }

  @Override
  protected void onStart() {
    MonitoringCallback.onStart(this);
    super.onStart();
    // Registering after super.onStart, and unregistering before super.onStop, limits dialog events
    // to the started state.
    eventRegistrar.register(this);
  }

  @Override
  protected void onStop() {
    MonitoringCallback.onStop(this);
    eventRegistrar.unregister(this);
    super.onStop();
  }

  @Override
  public void onDialogButtonClick(AppDialog dialog, int resultCode) {
    // Buttons on the error dialogs trigger nothing here; only the success dialog continues to
    // confirmCode.
    if (DIALOG_SUCCESS.equals(dialog.getTag())) {
      presenter.confirmCode();
    }
  }

  @Override
  public void onDialogDismiss(AppDialog dialog) {
    // Dismissing the success dialog without pressing its button also continues to confirmCode.
    if (DIALOG_SUCCESS.equals(dialog.getTag())) {
      presenter.confirmCode();
    }
  }

  @Override
  public void runAfterAnimation(Runnable runnable) {
    animator.runAfterAnimation(runnable);
  }

  @Override
  protected void onDestroy() {
    MonitoringCallback.onDestroy(this);
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    MonitoringCallback.onPause(this);
    super.onPause();
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    MonitoringCallback.onPostCreate(this);
    super.onPostCreate(savedInstanceState);
  }

  @Override
  protected void onPostResume() {
    MonitoringCallback.onPostResume(this);
    super.onPostResume();
  }

  @Override
  protected void onRestart() {
    MonitoringCallback.onRestart(this);
    super.onRestart();
  }

  @Override
  protected void onResume() {
    MonitoringCallback.onResume(this);
    super.onResume();
  }
}
