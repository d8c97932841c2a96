/*
 * Binds the verify_email screen: a LinearLayout root, a toolbar section bound through
 * ToolbarLayoutBinding, a content container, an info text and two buttons. inflate builds the
 * layout detached and passes it to bind. bind looks up the views in a fixed order and binds the
 * toolbar section as soon as its view is found. A toolbar missing inside that section therefore
 * throws from ToolbarLayoutBinding before any later id here is checked.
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
 * Holds the views of verify_email. bind sets them once and never replaces them.
 */
public final class VerifyEmailBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ToolbarLayoutBinding toolbarLayout;
    public final LinearLayout animatedContent;
    public final TextView infoText;
    public final Button resendButton;
    public final Button changeEmailButton;

    private VerifyEmailBinding(LinearLayout rootView, ToolbarLayoutBinding toolbarLayout, LinearLayout animatedContent, TextView infoText, Button resendButton, Button changeEmailButton) {
        this.rootView = rootView;
        this.toolbarLayout = toolbarLayout;
        this.animatedContent = animatedContent;
        this.infoText = infoText;
        this.resendButton = resendButton;
        this.changeEmailButton = changeEmailButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static VerifyEmailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VerifyEmailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params; attachToParent true
        // needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.verify_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; the error names the first one missing.
     */
    public static VerifyEmailBinding bind(View rootView) {
        int id;
        id = R.id.toolbar_layout;
        View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarLayoutView == null) {
            return missing(rootView, id);
        }
        // ToolbarLayoutBinding.bind throws rather than returning null, so no null check follows;
        // its search covers only what lies beneath the toolbar_layout view.
        ToolbarLayoutBinding toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayoutView);
        id = R.id.animated_content;
        // Example: if animated_content is absent, missing names it, and info_text and both buttons
        // are never looked up.
        LinearLayout animatedContent = ViewBindings.findChildViewById(rootView, id);
        if (animatedContent == null) {
            return missing(rootView, id);
        }
        id = R.id.info_text;
        TextView infoText = ViewBindings.findChildViewById(rootView, id);
        if (infoText == null) {
            return missing(rootView, id);
        }
        id = R.id.resend_button;
        Button resendButton = ViewBindings.findChildViewById(rootView, id);
        if (resendButton == null) {
            return missing(rootView, id);
        }
        id = R.id.change_email_button;
        Button changeEmailButton = ViewBindings.findChildViewById(rootView, id);
        if (changeEmailButton == null) {
            return missing(rootView, id);
        }
        // The cast runs after every lookup, so a root that is not a LinearLayout throws
        // ClassCastException only when all the views exist.
        return new VerifyEmailBinding((LinearLayout) rootView, toolbarLayout, animatedContent, infoText, resendButton, changeEmailButton);
    }

    /**
     * Always throws, naming the id in full; the return type only lets the checks read as returns.
     */
    private static VerifyEmailBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
