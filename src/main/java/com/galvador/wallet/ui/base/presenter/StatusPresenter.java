package com.galvador.wallet.ui.base.presenter;

import com.galvador.wallet.R;
import com.galvador.wallet.action.ActionUrlHandler;
import com.galvador.wallet.ui.base.BaseWalletActivity;

import core.android.lib.ui.dialog.AppDialog;

/**
 * Shows what a failed request's status means: no connection (status 0 or below), an expired
 * session (401), the service being down (5xx) or a general error.
 */
public class StatusPresenter {

    private final BaseWalletActivity activity;

    /**
     * The dialogs carry no links, so the handler is not needed.
     */
    public StatusPresenter(BaseWalletActivity activity, ActionUrlHandler actionUrlHandler) {
        this.activity = activity;
    }

    public void show(int status, Object details) {
        int title;
        int message;
        if (status <= 0) {
            title = R.string.error_offline_title;
            message = R.string.error_offline_message;
        } else if (status == 401) {
            title = R.string.error_session_title;
            message = R.string.error_session_message;
        } else if (status >= 500) {
            title = R.string.error_service_title;
            message = R.string.error_service_message;
        } else {
            title = R.string.error_general_title;
            message = R.string.error_general_message;
        }
        activity.showDialog(new AppDialog.AlertDialogBuilder()
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok)
                .build(), "dlg.status");
    }
}
