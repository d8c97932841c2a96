/*
 * Inflates or wraps the link-SIM confirmation layout and exposes its root form, progress view,
 * message text and confirm button as final fields. The inflate overloads create the tree and
 * delegate to bind. bind checks each child in turn and only then builds the instance, so a
 * returned binding never holds a null field.
 */
package qb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;

/**
 * Holds the views of activity_link_sim_confirmation. bind sets them once; a missing view throws, naming its id.
 */
public final class LinkSimConfirmationBinding implements ViewBinding {

    private final FormView rootView;
    /**
     * Holds the same object as rootView; the root itself is the form, so bind casts it instead of
     * searching for it.
     */
    public final FormView formView;
    public final View progressView;
    public final TextView messageText;
    public final Button confirmButton;

    private LinkSimConfirmationBinding(FormView rootView, FormView formView, View progressView, TextView messageText, Button confirmButton) {
        this.rootView = rootView;
        this.formView = formView;
        this.progressView = progressView;
        this.messageText = messageText;
        this.confirmButton = confirmButton;
    }

    @Override
    public FormView getRoot() {
        return rootView;
    }

    public static LinkSimConfirmationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LinkSimConfirmationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching so that the layout root is returned. A caller
        // asking to attach must supply a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.activity_link_sim_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LinkSimConfirmationBinding bind(View rootView) {
        int id;
        // A root of another class throws ClassCastException here, before any child lookup.
        FormView formView = (FormView) rootView;
        id = R.id.animation_container;
        View progressView = ViewBindings.findChildViewById(rootView, id);
        if (progressView == null) {
            // The return is only there for the compiler, since missing always throws. Reassigning
            // id before each lookup is what lets it report the right view.
            return missing(rootView, id);
        }
        id = R.id.link_sim_confirmation_message;
        TextView messageText = ViewBindings.findChildViewById(rootView, id);
        if (messageText == null) {
            return missing(rootView, id);
        }
        id = R.id.link_sim_confirmation_button;
        Button confirmButton = ViewBindings.findChildViewById(rootView, id);
        if (confirmButton == null) {
            return missing(rootView, id);
        }
        // Reaching this line means all three lookups above succeeded. rootView is cast again for
        // the constructor's root argument.
        return new LinkSimConfirmationBinding((FormView) rootView, formView, progressView, messageText, confirmButton);
    }

    private static LinkSimConfirmationBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
