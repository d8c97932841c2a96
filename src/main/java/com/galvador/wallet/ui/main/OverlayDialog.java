/*
 * Builds an AlertDialog from arguments the nested Builder fills. The inflated layout shows the
 * message and an image that Picasso loads from the URL given to the Builder's constructor. The
 * positive button hands the stored action to openAction. openAction offers it first to the host's
 * Listener, then to a BaseWalletActivity's action URL handler; with neither, the click does
 * nothing.
 */
package com.galvador.wallet.ui.main;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseWalletActivity;
import com.squareup.picasso.Picasso;

/**
 * A full message over the main screen (remote Overlay): an image, a message and a button whose
 * link opens through the screen's action handler, unless the {@link Listener} takes it.
 */
public class OverlayDialog extends DialogFragment {

    public interface Listener {
        /**
         * Returns true when the listener opened the link itself.
         */
        default boolean onOverlayAction(DialogFragment dialog, String action) {
            // Declining by default sends every action on to the activity's action URL handler.
            return false;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // Inflated with no parent because setView attaches the view itself, so the layout root's
        // XML layout params are not applied.
        View content = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_overlay, null);
        ((TextView) content.findViewById(R.id.overlay_message)).setText(args.getString("arg.message"));
        // Picasso fetches asynchronously and fills the ImageView when the download completes.
        Picasso.get().load(args.getString("arg.image")).into((ImageView) content.findViewById(R.id.overlay_image));
        return new AlertDialog.Builder(requireContext())
                .setView(content)
                .setPositiveButton(args.getString("arg.label"), (d, w) -> openAction(args.getString("arg.action")))
                .setNegativeButton(args.getString("arg.dismiss"), null)
                .create();
    }

    private void openAction(String action) {
        // When the listener returns true the URL handler is skipped, so the link is not opened
        // twice.
        if (getActivity() instanceof Listener && ((Listener) getActivity()).onOverlayAction(this, action)) {
            return;
        }
        if (getActivity() instanceof BaseWalletActivity) {
            ((BaseWalletActivity) getActivity()).getActionUrlHandler().handleUrl(action);
        }
    }

    public static class Builder {
        private final Bundle args = new Bundle();

        public Builder(String imageUrl) {
            args.putString("arg.image", imageUrl);
        }

        public Builder setMessage(String message) {
            args.putString("arg.message", message);
            return this;
        }

        public Builder setAction(String action) {
            args.putString("arg.action", action);
            return this;
        }

        public Builder setLabel(String label) {
            args.putString("arg.label", label);
            return this;
        }

        public Builder setDismissText(String text) {
            args.putString("arg.dismiss", text);
            return this;
        }

        public OverlayDialog build() {
            OverlayDialog dialog = new OverlayDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
