/*
 * Shows a full-screen dialog that the user cannot cancel, holding a progress view with a "take a
 * few moments" title over a transparent background.
 */
package com.galvador.wallet.ui.base;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.view.ProgressView;

public class LoadingDialogFragment extends DialogFragment {
    @BindView(R.id.progress_view)
    ProgressView progressView;

    public LoadingDialogFragment() {
        setStyle(STYLE_NORMAL, R.style.StatusDialogTheme_FullScreen);
        // Not cancelable, so back presses and outside touches cannot dismiss it; only code can.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setContentView(R.layout.fragment_loading_dialog);
        // Views are bound to the dialog rather than to a fragment view, so progressView is usable
        // only after this line.
        ButterKnife.bind(this, dialog);

        progressView.setTitle(getString(R.string.progress_take_few_moments));
        progressView.setBackgroundResource(R.color.transparent);

        return dialog;
    }
}
