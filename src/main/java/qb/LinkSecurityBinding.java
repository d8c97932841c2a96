/*
 * Inflates or wraps the link-security layout and collects its child views into final public
 * fields, so callers can reach them without repeated lookups. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up each required child in a fixed order and
 * hands the results to the private constructor. getRoot returns the same FormView that bind
 * received.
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
 * Holds the views of activity_link_security. bind sets them once; a missing view throws, naming its id.
 */
public final class LinkSecurityBinding implements ViewBinding {

    private final FormView rootView;
    /**
     * Holds the same object as rootView: bind casts the root itself into this field rather than
     * looking up a child.
     */
    public final FormView formView;
    public final View progressView;
    public final TextView messageText;
    public final Button resendButton;
    public final Button cancelButton;

    private LinkSecurityBinding(FormView rootView, FormView formView, View progressView, TextView messageText, Button resendButton, Button cancelButton) {
        this.rootView = rootView;
        this.formView = formView;
        this.progressView = progressView;
        this.messageText = messageText;
        this.resendButton = resendButton;
        this.cancelButton = cancelButton;
    }

    @Override
    public FormView getRoot() {
        return rootView;
    }

    public static LinkSecurityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LinkSecurityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached, with false as the third argument, so inflate returns
        // the layout's own root rather than the parent. Attaching is done separately below, so
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_link_security, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LinkSecurityBinding bind(View rootView) {
        int id;
        // The cast runs before any lookup, so a root that is not a FormView fails with
        // ClassCastException before any missing child can be reported.
        FormView formView = (FormView) rootView;
        id = R.id.animation_container;
        View progressView = ViewBindings.findChildViewById(rootView, id);
        if (progressView == null) {
            // missing never returns; the return only lets the method compile. id still holds the
            // id just tried, so the message names the view that was absent.
            return missing(rootView, id);
        }
        id = R.id.link_security_message;
        TextView messageText = ViewBindings.findChildViewById(rootView, id);
        if (messageText == null) {
            return missing(rootView, id);
        }
        id = R.id.link_security_resend;
        Button resendButton = ViewBindings.findChildViewById(rootView, id);
        if (resendButton == null) {
            return missing(rootView, id);
        }
        id = R.id.link_security_cancel;
        Button cancelButton = ViewBindings.findChildViewById(rootView, id);
        if (cancelButton == null) {
            return missing(rootView, id);
        }
        return new LinkSecurityBinding((FormView) rootView, formView, progressView, messageText, resendButton, cancelButton);
    }

    private static LinkSecurityBinding missing(View rootView, int id) {
        // getResourceName turns the numeric id into its full resource name (package:type/entry),
        // so the message names the view rather than showing a bare integer.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
