package com.galvador.wallet.ui.base;

import androidx.fragment.app.DialogFragment;

import core.android.lib.ui.dialog.AppDialog;

import okhttp3.ResponseBody;

/**
 * Base of form screens that show errors and messages as dialogs.
 */
public abstract class BaseActivity2 extends BaseActivity {

    /** The app's links, as the terms and privacy pages (filled when the screen's component injects it). */
    @javax.inject.Inject
    protected config.ConfigurationManager appConfig;

    public void showErrorDialog(int title, String message) {
        showDialog(new AppDialog.AlertDialogBuilder()
                .setTitle(title)
                .setMessageText(message)
                .setPositiveButton(android.R.string.ok)
                .build(), "dlg.error");
    }

    public void showMessageDialog(int title, String message) {
        showDialog(new AppDialog.AlertDialogBuilder()
                .setTitle(title)
                .setMessageText(message)
                .setPositiveButton(android.R.string.ok)
                .build(), "dlg.message");
    }

    public void showError(int status, ResponseBody error) {
        onHttpError(status, error);
    }

    public void showHttpError(int status, ResponseBody error) {
        onHttpError(status, error);
    }

    public void dismissDialog(DialogFragment dialog) {
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
    }

    public void close() {
        finish();
    }
}
