/*
 * Shows an alert with a title, a styled message and an OK button; the Builder stores both in the
 * fragment's arguments, which outlive recreation, and onCreateDialog reads them back.
 */
package yg;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Spanned;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A message with a title and an OK button: an offer (its code as the title) or a product's
 * details. The message keeps its styling.
 */
public class PromoDialog extends DialogFragment {

    private static final String ARG_TITLE = "arg:title";
    private static final String ARG_MESSAGE = "arg:message";

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Throws IllegalStateException when the fragment was made without the Builder and so has
        // no arguments.
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(ARG_TITLE))
                .setMessage(args.getCharSequence(ARG_MESSAGE))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    public static class Builder {

        private final Bundle args = new Bundle();

        public Builder setTitle(String title) {
            args.putString(ARG_TITLE, title);
            return this;
        }

        public Builder setMessage(Spanned message) {
            // Stored as a CharSequence so the Spanned styling survives.
            args.putCharSequence(ARG_MESSAGE, message);
            return this;
        }

        public PromoDialog build() {
            PromoDialog dialog = new PromoDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
