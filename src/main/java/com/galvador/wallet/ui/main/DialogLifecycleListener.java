package com.galvador.wallet.ui.main;

import androidx.fragment.app.DialogFragment;

/**
 * Told when one of the screen's dialogs is shown and when it goes away.
 */
public interface DialogLifecycleListener {
    void onDialogStarted(DialogFragment dialogFragment);

    void onDialogStopped(DialogFragment dialogFragment);
}
