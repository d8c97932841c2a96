/*
 * Drives the create-account screen: it collects an email and a password, hands them to
 * CreateAccountPresenter, and shows the presenter's responses through the CreateAccountView
 * methods. Server status codes from account creation become dialogs tagged with fixed strings, and
 * onDialogButtonClick matches those same tags to send the chosen action back to the presenter.
 * Entry and exit are animated through LifecycleAwareAnimator, and back presses are ignored while
 * an animation runs. Each lifecycle callback also reports to MonitoringCallback before calling
 * through to the superclass.
 */
package com.galvador.wallet.ui.auth.createAccount;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.galvador.android.analytics.AnalyticsScreen;
import com.galvador.wallet.R;
import com.galvador.wallet.analytics.WalletScreen;
import com.galvador.wallet.di.ActivityComponent;
import wc.LifecycleAwareAnimator;
import com.galvador.wallet.ui.auth.createAccount.di.CreateAccountModule;
import com.galvador.wallet.ui.auth.createAccount.di.component.CreateAccountComponent;
import com.galvador.wallet.ui.base.BaseFormActivity;
import com.galvador.wallet.ui.view.PasswordStrengthView;
import gk.SpanUtils;
import gk.InputUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import core.android.lib.util.FieldTextUtils;
import core.android.lib.ui.dialog.AppDialog;
import lib.toolkit.android.ui.form.FormField;
import lib.toolkit.android.ui.form.FormFields;
import lib.monitoring.agent.callback.MonitoringCallback;

import okhttp3.ResponseBody;

public class CreateAccountActivity extends BaseFormActivity implements TextView.OnEditorActionListener, CreateAccountView, AppDialog.DialogListener {

    /**
     * Passed to animateIn in onCreate; the guest top-up views are not in this list and appear
     * separately through showGuestTopUp's own animation.
     */
    @BindViews({R.id.toolbar, R.id.create_account_email_container, R.id.create_account_password_container, R.id.create_account_password_strength, R.id.create_account_button, R.id.create_account_sign_in})
    List<View> views = new ArrayList<>();

    @BindView(R.id.create_account_email)
    EditText email;

    @BindView(R.id.create_account_password)
    EditText password;

    @BindView(R.id.create_account_password_strength)
    PasswordStrengthView passwordStrength;

    @BindView(R.id.create_account_button)
    TextView register;

    @BindView(R.id.create_account_sign_in)
    TextView signIn;

    @BindView(R.id.guest_top_up_message)
    TextView guestTopUp;

    @BindView(R.id.guest_top_up_message_separator)
    View guestTopUpSeparator;

    @Inject
    CreateAccountPresenter presenter;

    @Inject
    LifecycleAwareAnimator animationController;

    /**
     * Delays the reveal by the animation's own duration, so a 300 ms animation starts moving at
     * 300 ms and ends at 600 ms; the separator becomes visible at once, without animation.
     */
    @Override
    public void showGuestTopUp() {
        guestTopUp.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.move_up_and_reveal);
        animation.setStartOffset(animation.getDuration());
        guestTopUp.startAnimation(animation);
        guestTopUpSeparator.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a fresh FormFields on each call and marks only the field whose view is the email
     * input; showInvalidPasswordError runs the same search for the password input.
     */
    @Override
    public void showInvalidEmailError() {
        for (FormField field: createForm().getFields()){
            if(field.getView().equals(email)){
                field.getErrorView().setError(getString(R.string.error_invalid_email), true);
            }
        }
    }

    @Override
    public void showInvalidPasswordError() {
        for (FormField field: createForm().getFields()){
            if(field.getView().equals(password)){
                field.getErrorView().setError(getString(R.string.error_invalid_format), true);
            }
        }
    }

    @Override
    protected void injectComponent(ActivityComponent appComponent) {
        CreateAccountComponent createAccountComponent = appComponent.createAccountComponent();
        createAccountComponent.module(new CreateAccountModule(this));
        createAccountComponent.build().inject(this);
    }

    /**
     * The error methods above also use this form to find each input's error view; the email and
     * password inputs are checked by InputUtils' validators.
     */
    @Override
    public FormFields createForm()
    {
        FormFields.FormFieldsBuilder builder = new FormFields.FormFieldsBuilder();
        builder.add(email, InputUtils.emailValidator());
        builder.add(password, InputUtils.passwordValidator());
        return builder.build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only this exact request and result pair reopens phone-number editing; every other result
        // goes to the superclass.
        if ( requestCode == 1 && resultCode == 100 )
        {
            presenter.onEditPhoneNumber();
        }
        else
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed()
    {
        // Blocks leaving in the middle of an animation; a press made during an animation is
        // dropped, not queued.
        if ( ! animationController.isAnimating() )
        {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MonitoringCallback.onCreate(this);
        super.onCreate(savedInstanceState);
        // Everything below works on views from this layout.
        setContentView(R.layout.activity_create_account);
        FieldTextUtils.addWatcher(password, new SpanUtils.InputWatcher());
        InputUtils.configureEmailInput(email);
        InputUtils.configurePasswordInput(password);
        password.setOnEditorActionListener(this);


        // Evaluating presenter::onGuestTopUpClick throws if presenter is null, so injection must
        // already have happened by this point.
        setupGuestTopUpLink();

        // The email text is read inside the callback, not when the link is set up, so its value at
        // that moment is what reaches onLoginClick.
        SpanUtils.setClickableText(signIn, R.string.create_account_existing_user, R.string.log_in, () ->
                animationController.animateOut(() -> presenter.onLoginClick(FieldTextUtils.getText(email))));
        passwordStrength.bind(password, register);

        presenter.onCreate();
        animationController.animateIn(views, formView, getLifecycle());
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard's Done action on the password field submits the form like the register
        // button does. Returning true consumes the event; other actions return false and keep the
        // default handling.
        if ( actionId == EditorInfo.IME_ACTION_DONE ){
            onNextClick();
            return true;
        }
        return false;
    }

    @OnClick(R.id.create_account_button)
    void onNextClick(){
        // Sends the current field text to the presenter without checking it here.
        presenter.createAccount(FieldTextUtils.getText(email), FieldTextUtils.getText(password));
    }

    @Override
    protected void onStart() {
        MonitoringCallback.onStart(this);
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        MonitoringCallback.onStop(this);
        // presenter.onStop runs before super.onStop, mirroring onStart, where presenter.onStart
        // runs after super.onStart.
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void hideGuestTopUp() {
        guestTopUp.setVisibility(View.GONE);
        guestTopUpSeparator.setVisibility(View.GONE);
    }

    @Override
    protected AnalyticsScreen getAnalyticsScreen() {
        return WalletScreen.CREATE_ACCOUNT;
    }

    @Override
    public void setEmail(String message) {
        // Moves focus to the password field so the user can go straight to the next input.
        email.setText(message);
        password.requestFocus();
    }

    @Override
    public void onDialogButtonClick(AppDialog dialog, int which)
    {
        // These tags must match the ones passed to showDialog in showStatus; a dialog with any
        // other tag is ignored.
        if ( "dlg:account_exists".equals(dialog.getTag()) )
        {
            // In the account-exists dialog, the negative button is the one labelled log in.
            if ( which == DialogInterface.BUTTON_NEGATIVE )
            {
                presenter.onLoginClick(FieldTextUtils.getText(email));
            }
        }
        else if ( "dlg:wrong_phone".equals(dialog.getTag()) )
        {
            if ( which == DialogInterface.BUTTON_POSITIVE )
            {
                presenter.onEditPhoneNumber();
            }
        }
        else if ( "dlg:wrong_input".equals(dialog.getTag()) )
        {
            // The wrong-input dialog has only an OK button, and pressing it still leads to
            // phone-number editing.
            if ( which == DialogInterface.BUTTON_POSITIVE )
            {
                presenter.onEditPhoneNumber();
            }
        }
    }

    @Override
    public void onDialogDismiss(AppDialog dialog)
    {

    }

    @Override
    public void runAfterAnimation(Runnable action)
    {
        // Passes action to animateOut, so the caller's step runs through the exit animation.
        animationController.animateOut(action);
    }

    @Override
    public void showStatus(int code, ResponseBody result) {
        // 409 offers OK or log in, 400 shows a message with a single OK button, and 403 offers
        // edit phone number or cancel; any other code, such as 500, is handled by the superclass.
        if(code == HttpURLConnection.HTTP_CONFLICT) {
            AppDialog dialog;
            AppDialog.Builder<AppDialog> builder = new AppDialog.AlertDialogBuilder();
            builder.setTitle(R.string.error_account_exist_title);
            builder.setMessage(R.string.error_account_exist_message);
            builder.setPositiveButton(R.string.ok);
            builder.setNegativeButton(R.string.log_in);
            dialog = builder.build();
            showDialog(dialog, "dlg:account_exists");
        }else if (code == HttpURLConnection.HTTP_BAD_REQUEST){
            AppDialog dialog;
            AppDialog.Builder<AppDialog> builder = new AppDialog.AlertDialogBuilder();
            builder.setMessage(R.string.error_create_account_generic_client);
            builder.setPositiveButton(R.string.ok);
            dialog = builder.build();
            showDialog(dialog, "dlg:wrong_input");
        } else if(code == HttpURLConnection.HTTP_FORBIDDEN){
            AppDialog dialog;
            AppDialog.Builder<AppDialog> builder = new AppDialog.AlertDialogBuilder();
            builder.setMessage(R.string.error_phone_number_not_galvador);
            builder.setPositiveButton(R.string.edit_phone_number);
            builder.setNegativeButton(R.string.cancel);
            dialog = builder.build();
            showDialog(dialog, "dlg:wrong_phone");
        }else {
            super.showStatus(code, result);
        }
    }

    private void setupGuestTopUpLink() {
        final String linkText = getString(R.string.guest_top_up_message_link);
        // The link text is inserted into the template and then found again by setLink to attach
        // the span, so both strings come from the same resource value.
        SpannableStringBuilder fullText = new SpannableStringBuilder(getString(R.string.guest_top_up_message_template, linkText));
        int color = ContextCompat.getColor(this, R.color.link);
        SpanUtils.setLink(fullText, linkText, new SpanUtils.LinkSpan(presenter::onGuestTopUpClick, color));
        // Without LinkMovementMethod, the clickable span would not receive taps.
        guestTopUp.setMovementMethod(LinkMovementMethod.getInstance());
        guestTopUp.setText(fullText);
    }

    @Override
    protected void onPause() {
        MonitoringCallback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        MonitoringCallback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onRestart() {
        MonitoringCallback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        MonitoringCallback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPostResume() {
        MonitoringCallback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        MonitoringCallback.onPostCreate(this);
        super.onPostCreate(savedInstanceState);
    }
}
