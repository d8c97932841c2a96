/*
 * Callbacks for the highlight dialog's outcomes. Every method has an empty default, so an
 * implementer overrides only the ones it handles.
 */
package com.galvador.wallet.ui.main;

import androidx.fragment.app.DialogFragment;

/**
 * Receives what the user did with the add-credit highlight.
 */
public interface HighlightDialogListener {
    default void onHighlightDismiss(DialogFragment dialog) {
    }

    default void onHighlightNeutral(DialogFragment dialog) {
    }

    default void onHighlightAltAction(DialogFragment dialog) {
    }

    default void onHighlightConfirm(DialogFragment dialog) {
    }

    default void onHighlightCancel(DialogFragment dialog) {
    }
}
