/*
 * Builds an AlertDialog from the fragment's argument bundle, which the nested Builder fills. The
 * fragment keeps those arguments, so the dialog can be rebuilt the same way after the activity is
 * recreated. Each button click looks up the hosting activity at click time and passes this
 * fragment to the matching Listener method. When the activity does not implement Listener, the
 * click only dismisses the dialog.
 */
package com.galvador.wallet.ui.main;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog with a description, a primary and a secondary action and optionally a close button.
 * The choice goes to the activity's {@link Listener}: primary = positive, secondary = action,
 * close = neutral.
 */
public class ActionDialog extends DialogFragment {

    public interface Listener {
        void onBounceDialogPositive(DialogFragment fragment);

        void onBounceDialogNeutral(DialogFragment fragment);

        void onBounceDialogAction(DialogFragment fragment);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException when the dialog was created without
        // arguments, that is, not through Builder.
        Bundle args = requireArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setMessage(args.getString("arg.description"))
                .setPositiveButton(args.getString("arg.primary"), (d, w) -> {
                    if (listener() != null) {
                        listener().onBounceDialogPositive(this);
                    }
                })
                .setNegativeButton(args.getString("arg.secondary"), (d, w) -> {
                    if (listener() != null) {
                        listener().onBounceDialogAction(this);
                    }
                });
        // getBoolean defaults to false, so the close button appears only after setShowClose(true).
        if (args.getBoolean("arg.show.close")) {
            // The close label is the platform's cancel string rather than text from the arguments.
            builder.setNeutralButton(android.R.string.cancel, (d, w) -> {
                if (listener() != null) {
                    listener().onBounceDialogNeutral(this);
                }
            });
        }
        return builder.create();
    }

    /**
     * Resolved on every click instead of being stored, so a recreated activity is reached. Null
     * while detached, or when the activity doesn't implement Listener.
     */
    private Listener listener() {
        return getActivity() instanceof Listener ? (Listener) getActivity() : null;
    }

    public static class Builder {
        private final Bundle args = new Bundle();
        /**
         * Kept out of the bundle because cancelability is set on the fragment itself in build().
         */
        private boolean cancelable = true;

        public Builder setDescription(String description) {
            args.putString("arg.description", description);
            return this;
        }

        public Builder setPrimaryAction(String text) {
            args.putString("arg.primary", text);
            return this;
        }

        public Builder setSecondaryAction(String text) {
            args.putString("arg.secondary", text);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setShowClose(boolean showClose) {
            args.putBoolean("arg.show.close", showClose);
            return this;
        }

        public ActionDialog build() {
            ActionDialog dialog = new ActionDialog();
            dialog.setArguments(args);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
