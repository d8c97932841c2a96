package gk;

import androidx.fragment.app.DialogFragment;

/**
 * Shows and closes a screen's dialogs by tag.
 */
public interface DialogController {

    void showDialogFragment(DialogFragment dialog, String tag);

    void dismissDialogFragment(String tag);
}
