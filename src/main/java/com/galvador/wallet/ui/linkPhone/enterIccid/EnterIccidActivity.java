/*
 * Collects an ICCID typed into a twenty-slot pin input and hands its digits to an injected
 * presenter. A text watcher checks isPinValid after each edit to enable or disable the submit
 * button. The keyboard's done action and the submit tap both send the same stripped digit string,
 * and fillPin lets the presenter type a value in. onCreate reads three intent extras and passes
 * them to presenter.start once the view wiring is in place. When the presenter asks for the
 * phone-state permission, a callback is registered and the request issued, and the system's answer
 * comes back through onRequestPermissionsResult to the same helper.
 */
package com.galvador.wallet.ui.linkPhone.enterIccid;

import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.galvador.android.analytics.AnalyticsScreen;
import com.galvador.android.ui.form.FormView;
import com.galvador.android.ui.views.SimpleTextWatcher;
import com.galvador.wallet.analytics.WalletScreen;

import java.util.Set;

import javax.inject.Inject;

import com.galvador.wallet.ui.base.BaseActivity;

import databinding.EnterIccidBinding;

import core.android.lib.ui.dialog.AppDialog;

import entericcid.EnterIccidPresenter;
import entericcid.EnterIccidView;

import iccidinjection.EnterIccidModule;

import com.galvador.wallet.di.ActivityComponent;

import permissions.PermissionCallback;
import permissions.PermissionHelper;

import ra.FormValidation;

/**
 * Screen for entering the ICCID. The submit button is gated on 19 or 20 digits typed, and the
 * digits go to the presenter.
 */
public class EnterIccidActivity extends BaseActivity implements EnterIccidView {
    private final PermissionHelper permissionHelper = new PermissionHelper(this, 1);

    @Inject EnterIccidPresenter presenter;

    private EnterIccidBinding binding;

    @Override
    protected AnalyticsScreen getAnalyticsScreen() {
        return WalletScreen.ENTER_ICCID;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = EnterIccidBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Starts disabled because the watcher fires only on edits, so an empty input would
        // otherwise leave the button tappable until the first keystroke.
        binding.submitButton.setEnabled(false);
        binding.pinInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(final Editable editable) {
                binding.submitButton.setEnabled(isPinValid());
            }
        });
        binding.pinInput.setOnEditorActionListener(this::onImeDone);
        binding.scrollButton.setOnClickListener(this::scrollToForm);
        binding.submitButton.setOnClickListener(this::submitPin);

        // Missing extras fall back to false and null. isTopupFlow puts the literal on the left, so
        // an absent action extra gives false rather than a NullPointerException.
        final boolean isRegisterMode = getIntent().getBooleanExtra("ex.autodetect", false);
        final String phone = getIntent().getStringExtra("ex.phone.number");
        final boolean isTopupFlow = "action.activate.and.link".equals(getIntent().getStringExtra("ex.action"));
        presenter.start(isRegisterMode, phone, isTopupFlow);
    }

    private boolean onImeDone(final TextView textView, final int actionId, final KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Routes the done key through the button's click path, so keyboard and tap submissions
            // both reach submitPin. Returning true consumes the action; false leaves any other
            // action to the default handling.
            binding.submitButton.performClick();
            return true;
        }
        return false;
    }

    private void scrollToForm(final View view) {
        sa.ClickTracker.scrollTo(getFormView().getScrollView(), binding.formContainer);
    }

    private void submitPin(final View submitButton) {
        presenter.submit(iccid());
    }

    @Override
    public void requestPhoneStatePermission() {
        // Registered right before request, so the callback is in place when the result arrives.
        // Only a full grant reaches the presenter.
        permissionHelper.register(new PermissionCallback(true, new String[]{"android.permission.READ_PHONE_STATE"}) {
            @Override
            protected void onAllGranted() {
                presenter.onPhoneStateGranted();
            }

            @Override
            protected void onSomeDenied(final Set<String> permissions) {
            }
        });
        permissionHelper.request();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // The helper claims the results it recognises, and anything else goes to the superclass so
        // the activity's other permission requests are still handled.
        if (!permissionHelper.handleResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void injectDependencies(final ActivityComponent injector) {
        injector.newEnterIccidComponent().module(new EnterIccidModule(this)).build().inject(this);
    }

    @Override
    public FormView getFormView() {
        return binding.formView;
    }

    @Override
    public FormValidation getFormValidation() {
        return new FormValidation.FormValidationBuilder()
                .build();
    }

    @Override
    public void showError(final int title, final int message) {
        showDialog(new AppDialog.DialogBuilder()
                .title(title)
                .message(message)
                .build(), "dlg.error");
    }

    @Override
    public void fillPin(final String pin) {
        // Typed in digit by digit: setPin takes only a pin that fills all 20 slots, and an ICCID may have 19.
        binding.pinInput.clearPin();
        for (char digit : pin.toCharArray()) {
            binding.pinInput.append(String.valueOf(digit));
        }
    }

    @Override
    public boolean isPinValid() {
        // Counts digits after stripping: with 18 digits the button stays disabled, and 19 or 20
        // enable it.
        return iccid().length() >= 19;
    }

    /**
     * The digits typed: an ICCID has 19 or 20, so the last of the 20 slots may stay empty.
     */
    private String iccid() {
        // Removes every non-digit character, so any separator or filler the pin view returns is
        // dropped: "8944 12" becomes "894412".
        return binding.pinInput.getPin().replaceAll("\\D", "");
    }
}
