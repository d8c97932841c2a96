/*
 * Binds activity_delink_security, a layout with a LinearLayout root, to a message text, confirm
 * and resend buttons, and a container field. bind takes the container from the root itself, then
 * resolves the message, confirm and resend ids in order. It throws through missing on the first
 * one absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.wallet.R;

/**
 * Holds the views of activity_delink_security. bind sets them once; a missing view throws, naming its id.
 */
public final class DelinkSecurityBinding implements ViewBinding {

    private final LinearLayout rootView;
    /**
     * Set in bind to the root view itself, so it refers to the same object that getRoot returns.
     */
    public final LinearLayout container;
    public final TextView messageText;
    public final Button confirmButton;
    public final Button resendButton;

    private DelinkSecurityBinding(LinearLayout rootView, LinearLayout container, TextView messageText, Button confirmButton, Button resendButton) {
        this.rootView = rootView;
        this.container = container;
        this.messageText = messageText;
        this.confirmButton = confirmButton;
        this.resendButton = resendButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DelinkSecurityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DelinkSecurityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the root joins parent only through the explicit addView below.
        View root = inflater.inflate(R.layout.activity_delink_security, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DelinkSecurityBinding bind(View rootView) {
        int id;
        // Casts the root before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException at once, ahead of any missing-view error.
        LinearLayout container = (LinearLayout) rootView;
        id = R.id.delink_security_message;
        // id holds the id under lookup so missing can name it. For example, if
        // delink_security_confirm is absent, the message names it and delink_security_resend is
        // never looked up.
        TextView messageText = ViewBindings.findChildViewById(rootView, id);
        if (messageText == null) {
            return missing(rootView, id);
        }
        id = R.id.delink_security_confirm;
        Button confirmButton = ViewBindings.findChildViewById(rootView, id);
        if (confirmButton == null) {
            return missing(rootView, id);
        }
        id = R.id.delink_security_resend;
        Button resendButton = ViewBindings.findChildViewById(rootView, id);
        if (resendButton == null) {
            return missing(rootView, id);
        }
        // rootView is cast again and passed as the root, while container holds the same view, so
        // both fields refer to one object.
        return new DelinkSecurityBinding((LinearLayout) rootView, container, messageText, confirmButton, resendButton);
    }

    /**
     * Throws on each call; the return type only lets bind end each failed check with return.
     */
    private static DelinkSecurityBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
