package com.galvador.wallet.ui.main;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;

import com.galvador.android.analytics.Analytics;

/**
 * What happens on the main screen while one of its dialogs shows: it is reported to analytics.
 */
public final class DialogLifecycleListeners {

    private DialogLifecycleListeners() {
    }

    public static void onStarted(Activity activity, DialogFragment dialog) {
        Analytics.getTracker().sendBreadcrumb("dialog " + dialog.getTag(), "shown");
    }

    public static void onStopped(Activity activity, DialogFragment dialog) {
        Analytics.getTracker().sendBreadcrumb("dialog " + dialog.getTag(), "closed");
    }
}
