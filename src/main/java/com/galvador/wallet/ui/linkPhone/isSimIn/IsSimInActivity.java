/*
 * Asks whether a SIM is present and, if the user accepts auto-fill, requests the phone-state
 * permission before reporting back to an injected presenter. The permission callback is registered
 * in onCreate, but the request is issued only when the auto-fill dialog's positive button is
 * pressed. So registration always comes before any dialog click. The grant, denial and
 * declined-dialog paths all end in presenter.onPermissionResult, with the phone extra from the
 * intent and a SimDetectionInfo describing the outcome. Button taps go straight to the presenter.
 */
package com.galvador.wallet.ui.linkPhone.isSimIn;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.galvador.android.analytics.AnalyticsScreen;
import com.galvador.wallet.R;
import com.galvador.wallet.analytics.WalletScreen;

import java.util.Set;

import javax.inject.Inject;

import com.galvador.wallet.ui.base.BaseActivity;

import databinding.IsSimInBinding;

import core.android.lib.ui.dialog.AppDialog;

import com.galvador.wallet.di.ActivityComponent;

import issimin.IsSimInPresenter;
import issimin.IsSimInView;

import issimininjection.IsSimInModule;

import permissions.PermissionCallback;
import permissions.PermissionHelper;

import simdetection.SimDetectionInfo;

public class IsSimInActivity extends BaseActivity implements AppDialog.DialogListener, IsSimInView {
    private final PermissionHelper permissionHelper = new PermissionHelper(this, 1);

    @Inject IsSimInPresenter presenter;

    @Override
    protected AnalyticsScreen getAnalyticsScreen() {
        return WalletScreen.IS_SIM_IN;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final IsSimInBinding binding = IsSimInBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Registered here rather than when the dialog is answered, so the helper already holds the
        // callback both when the positive button calls request and when the system result is
        // routed back.
        permissionHelper.register(new PermissionCallback(new String[]{"android.permission.READ_PHONE_STATE"}) {
            @Override
            protected void onSomeDenied(final Set<String> permissions) {
                final boolean isPhonePermissionGranted = permissions.contains(Manifest.permission.READ_PHONE_STATE);
                // Reports which requested permission appears in the set: "phone" if
                // READ_PHONE_STATE is present, otherwise "none".
                final String visibleRequestedPermissions = isPhonePermissionGranted ? "phone" : "none";
                presenter.onPermissionResult(isPhonePermissionGranted, getPhoneNumber(),
                        new SimDetectionInfo(true, "true", visibleRequestedPermissions));
            }

            @Override
            protected void onAllGranted() {
                presenter.onPermissionResult(true, getPhoneNumber(),
                        new SimDetectionInfo(true, "true", "phone,sms"));
            }
        });

        binding.checkSimButton.setOnClickListener(this::onCheckSimClick);
        binding.sendPhoneButton.setOnClickListener(this::onSendPhoneClick);
        binding.helpButton.setOnClickListener(this::onHelpClick);
    }

    private String getPhoneNumber() {
        // Read from the intent on every call. It is null if the starting intent lacks the extra,
        // and that null is passed to the presenter unchanged.
        return getIntent().getStringExtra("ex.phone");
    }

    private void onCheckSimClick(final View checkSimButton) {
        presenter.checkSim();
    }

    private void onSendPhoneClick(final View sendPhoneButton) {
        presenter.sendPhone(getPhoneNumber());
    }

    private void onHelpClick(final View helpButton) {
        presenter.help();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        if (!permissionHelper.handleResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void injectDependencies(final ActivityComponent injector) {
        injector.newIsSimInComponent()
                .module(new IsSimInModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showAutoFillDialog() {
        final AppDialog dialog = new AppDialog.DialogBuilder()
                .message(R.string.is_sim_in_auto_fill_message)
                .positiveButton(R.string.is_sim_in_auto_fill_accept)
                .negativeButton(R.string.no_thanks)
                .build();
        showDialog(dialog, "dlg.auto.fill");
    }

    @Override
    public void onDialogButtonClick(final AppDialog dialog, final int which) {
        final String tag = dialog.getTag();

        // Only the auto-fill dialog is handled here; clicks on dialogs with any other tag are
        // ignored.
        if ("dlg.auto.fill".equals(tag)) {
            if (DialogInterface.BUTTON_POSITIVE == which) {
                permissionHelper.request();
            } else {
                // Any non-positive button skips the permission prompt and reports a false result,
                // with "N/A" as the permission summary.
                presenter.onPermissionResult(false, getIntent().getStringExtra("ex.phone"), new SimDetectionInfo(false, "false", "N/A"));
            }
        }
    }

    @Override
    public void onDialogDismissed(final AppDialog dialog) {
    }
}
