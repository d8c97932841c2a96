package core.android.lib.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

/**
 * The app's message dialog: a title, a message and up to two buttons, made by a builder. Button
 * clicks and cancels go to the {@link DialogListener} found among the target fragment, the parent
 * fragment and the activity.
 */
public class AppDialog extends DialogFragment {

    private static final String ARG_TITLE = "arg.title";
    private static final String ARG_MESSAGE = "arg.message";
    private static final String ARG_MESSAGE_TEXT = "arg.message.text";
    private static final String ARG_POSITIVE = "arg.positive";
    private static final String ARG_NEGATIVE = "arg.negative";
    private static final String ARG_TITLE_RES_ID = "arg:title_res_id";
    private static final String ARG_POSITIVE_RES_ID = "arg:positive_res_id";
    private static final String ARG_MESSAGE_SPAN = "arg:message";
    private static final String ARG_TITLE_TEXT = "arg.title.text";
    private static final String ARG_NEUTRAL = "arg.neutral";

    /** The listener handed to the builder; else one is looked up (lost when the dialog is recreated). */
    private DialogListener listener;

    /**
     * Receives what the user did with a dialog; `which` is a DialogInterface.BUTTON_* value.
     */
    public interface DialogListener {
        default void onDialogClick(AppDialog dialog, int which) {
        }

        default void onDialogInput(DialogFragment dialog, String input) {
        }

        default void onDialogDismissed(AppDialog dialog) {
        }

        /** Profile screens' names of the button click and the cancel. */
        default void onDialogButtonClicked(AppDialog dialog, int which) {
        }

        default void onDialogResult(AppDialog dialog, int which) {
        }

        default void onDialogButtonClick(AppDialog dialog, int which) {
        }

        default void onDialogCancelled(AppDialog dialog) {
        }

        /** The SIM screens' names: a button (its DialogInterface.BUTTON_* value), then a cancel. */
        default void onDialogDismissed(AppDialog dialog, int which) {
        }

        default void onDialogDismiss(AppDialog dialog) {
        }

        /** The mobile tab's name of the cancel. */
        default void onDialogCancel(AppDialog dialog) {
        }

        default void onDialogAction(AppDialog dialog, int action) {
        }

        /** The card form's name of the button click. */
        default void onDialogClosed(AppDialog dialog, int which) {
        }

        /** Payment screens' name of the cancel. */
        default void onDialogCanceled(AppDialog dialog) {
        }

        /**
         * A dialog of its own reports a button (e.g. after checking its input): every name of the
         * click hears it.
         */
        default void onButtonClicked(AppDialog dialog, int which) {
            onDialogClick(dialog, which);
            onDialogButtonClicked(dialog, which);
            onDialogResult(dialog, which);
            onDialogClosed(dialog, which);
            onDialogButtonClick(dialog, which);
            onDialogDismissed(dialog, which);
            onDialogAction(dialog, which);
        }
    }

    /**
     * The listener of the payment screens (same calls as DialogListener).
     */
    public interface Listener extends DialogListener {
    }

    public Bundle requireArgs() {
        return requireArguments();
    }

    public Bundle getDialogArguments() {
        return getArguments();
    }

    protected DialogListener getDialogListener() {
        return findListener();
    }

    /**
     * A view shown under the message; null for none.
     */
    protected View createContentView(LayoutInflater inflater) {
        return null;
    }

    public Bundle getArgs() {
        return getArguments();
    }

    /** The same under the SIM screens' name. */
    public Bundle args() {
        return requireArguments();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        if (args.getInt(ARG_TITLE) != 0) {
            builder.setTitle(args.getInt(ARG_TITLE));
        } else if (args.getInt(ARG_TITLE_RES_ID) != 0) {
            builder.setTitle(args.getInt(ARG_TITLE_RES_ID));
        } else if (args.getCharSequence(ARG_TITLE_TEXT) != null) {
            builder.setTitle(args.getCharSequence(ARG_TITLE_TEXT));
        }
        // A dialog with its own content (onCreateContentView or createView) shows it instead of
        // the plain message.
        View content = onCreateContentView(getLayoutInflater());
        if (content == null) {
            content = createView(getLayoutInflater());
        }
        if (content != null) {
            builder.setView(content);
        } else
        if (args.getCharSequence(ARG_MESSAGE_SPAN) != null) {
            builder.setMessage(args.getCharSequence(ARG_MESSAGE_SPAN));
        } else
        if (args.getString(ARG_MESSAGE_TEXT) != null) {
            builder.setMessage(args.getString(ARG_MESSAGE_TEXT));
        } else if (args.getInt(ARG_MESSAGE) != 0) {
            builder.setMessage(args.getInt(ARG_MESSAGE));
        }
        DialogInterface.OnClickListener click = (dialog, which) -> {
            DialogListener listener = findListener();
            if (listener != null) {
                listener.onDialogClick(this, which);
                listener.onDialogButtonClicked(this, which);
                listener.onDialogResult(this, which);
                listener.onDialogClosed(this, which);
                listener.onDialogButtonClick(this, which);
                listener.onDialogDismissed(this, which);
                listener.onDialogAction(this, which);
            }
        };
        // A view shown under the message (createContentView).
        View contentUnderMessage = createContentView(LayoutInflater.from(requireContext()));
        if (contentUnderMessage != null) {
            builder.setView(contentUnderMessage);
        }
        if (args.getInt(ARG_POSITIVE) != 0) {
            builder.setPositiveButton(args.getInt(ARG_POSITIVE), click);
        } else if (args.getInt(ARG_POSITIVE_RES_ID) != 0) {
            builder.setPositiveButton(args.getInt(ARG_POSITIVE_RES_ID), click);
        }
        if (args.getInt(ARG_NEGATIVE) != 0) {
            builder.setNegativeButton(args.getInt(ARG_NEGATIVE), click);
        }
        if (args.getInt(ARG_NEUTRAL) != 0) {
            builder.setNeutralButton(args.getInt(ARG_NEUTRAL), click);
        }
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(shown -> onDialogShown());
        return dialog;
    }

    /** The dialog's own content view, or null for the plain message (payment dialogs' hook). */
    protected View onCreateContentView(LayoutInflater inflater) {
        return null;
    }

    /** Same hook under its other name. */
    protected View createView(LayoutInflater inflater) {
        return null;
    }

    /** Called once the dialog is on screen (its buttons exist). */
    protected void onDialogShown() {
    }

    /** The text under textKey in the arguments, else the string resource under resKey, else "". */
    protected CharSequence resolveText(String resKey, String textKey) {
        Bundle args = requireArguments();
        if (args.getCharSequence(textKey) != null) {
            return args.getCharSequence(textKey);
        }
        return args.getInt(resKey) != 0 ? getString(args.getInt(resKey)) : "";
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        DialogListener listener = findListener();
        if (listener != null) {
            listener.onDialogDismissed(this);
            listener.onDialogCancelled(this);
            listener.onDialogCanceled(this);
            listener.onDialogDismiss(this);
            listener.onDialogCancel(this);
        }
    }

    private DialogListener findListener() {
        if (listener != null) {
            return listener;
        }
        Fragment target = getTargetFragment();
        if (target instanceof DialogListener) {
            return (DialogListener) target;
        }
        if (getParentFragment() instanceof DialogListener) {
            return (DialogListener) getParentFragment();
        }
        if (getActivity() instanceof DialogListener) {
            return (DialogListener) getActivity();
        }
        return null;
    }

    /**
     * Collects the dialog's texts and buttons; {@link #build()} makes the dialog.
     */
    @SuppressWarnings("unchecked")
    public static class DialogBuilder<T extends AppDialog> {

        private final Bundle args = new Bundle();
        private boolean cancelable = true;
        private final Class<T> type;
        private DialogListener listener;

        public DialogBuilder() {
            this(null);
        }

        /** Builds a dialog of the given AppDialog subclass (it needs a public no-argument constructor). */
        public DialogBuilder(Class<T> type) {
            this.type = type;
        }

        public DialogBuilder<T> withMessage(int message) {
            return setMessage(message);
        }

        public DialogBuilder<T> withPositiveButton(int text) {
            return setPositiveButton(text);
        }

        public DialogBuilder<T> withNegativeButton(int text) {
            return setNegativeButton(text);
        }

        public DialogBuilder<T> setArguments(Bundle arguments) {
            return setExtras(arguments);
        }

        public DialogBuilder<T> setTitle(int title) {
            args.putInt(ARG_TITLE, title);
            return this;
        }

        public DialogBuilder<T> setMessage(int message) {
            args.putInt(ARG_MESSAGE, message);
            return this;
        }

        /** A message with its styling (or an already filled-in text). */
        public DialogBuilder<T> setMessage(CharSequence message) {
            args.putCharSequence(ARG_MESSAGE_SPAN, message);
            return this;
        }

        public DialogBuilder<T> setMessageText(String message) {
            args.putString(ARG_MESSAGE_TEXT, message);
            return this;
        }

        public DialogBuilder<T> setPositiveButton(int text) {
            args.putInt(ARG_POSITIVE, text);
            return this;
        }

        public DialogBuilder<T> setNegativeButton(int text) {
            args.putInt(ARG_NEGATIVE, text);
            return this;
        }

        public DialogBuilder<T> title(int title) {
            return setTitle(title);
        }

        public DialogBuilder<T> message(int message) {
            return setMessage(message);
        }

        public DialogBuilder<T> positiveButton(int text) {
            return setPositiveButton(text);
        }

        public DialogBuilder<T> negativeButton(int text) {
            return setNegativeButton(text);
        }

        public DialogBuilder<T> setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Extra values the listener reads back from the dialog's arguments.
         */
        public DialogBuilder<T> setExtras(Bundle extras) {
            args.putAll(extras);
            return this;
        }

        // The SIM screens' setters.

        public DialogBuilder<T> setTitle(CharSequence title) {
            args.putCharSequence(ARG_TITLE_TEXT, title);
            return this;
        }

        // The e-mail screens' names.

        public DialogBuilder<T> title(CharSequence title) {
            return setTitle(title);
        }

        public DialogBuilder<T> message(CharSequence message) {
            return setMessage(message);
        }

        public DialogBuilder<T> listener(DialogListener listener) {
            return setListener(listener);
        }

        public DialogBuilder<T> setMessageRes(int message) {
            return setMessage(message);
        }

        public DialogBuilder<T> setPositiveButtonRes(int text) {
            return setPositiveButton(text);
        }

        public DialogBuilder<T> setNeutralButton(int text) {
            args.putInt(ARG_NEUTRAL, text);
            return this;
        }

        // Enter name
        public DialogBuilder<T> neutralButton(int text) {
            return setNeutralButton(text);
        }

        /**
         * Who hears the dialog's buttons and cancel, instead of the fragment or activity showing it.
         */
        public DialogBuilder<T> setListener(DialogListener listener) {
            this.listener = listener;
            return this;
        }

        // The auto top-up and auto-renew screens' names

        public DialogBuilder<T> positive(int text) {
            return setPositiveButton(text);
        }

        public DialogBuilder<T> negative(int text) {
            return setNegativeButton(text);
        }

        public DialogBuilder<T> arguments(Bundle arguments) {
            return setExtras(arguments);
        }

        protected T createDialog() {
            if (type != null) {
                try {
                    return type.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create " + type.getName(), e);
                }
            }
            return (T) new AppDialog();
        }

        public T build() {
            T dialog = createDialog();
            dialog.setArguments(args);
            dialog.setCancelable(cancelable);
            ((AppDialog) dialog).listener = listener;
            return dialog;
        }
    }

    /**
     * A plain message dialog.
     */
    public static class AlertDialogBuilder extends Builder<AppDialog> {
    }

    /**
     * The builder under the name the SIM screens use, with the payment screens' setters.
     */
    public static class Builder<T extends AppDialog> extends DialogBuilder<T> {

        public Builder<T> title(int title) {
            setTitle(title);
            return this;
        }

        public Builder<T> message(int message) {
            setMessage(message);
            return this;
        }

        public Builder<T> message(CharSequence message) {
            setMessage(message);
            return this;
        }

        public Builder<T> positiveButton(int text) {
            setPositiveButton(text);
            return this;
        }

        public Builder<T> negativeButton(int text) {
            setNegativeButton(text);
            return this;
        }

        public Builder<T> arguments(Bundle arguments) {
            setExtras(arguments);
            return this;
        }
    }

    /**
     * A plain message dialog, built under the mobile tab's names.
     */
    public static class DefaultBuilder extends Builder<AppDialog> {
    }
}
