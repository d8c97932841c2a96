/*
 * Maps the account-choice layout, whose root must be a LinearLayout, to final fields for its
 * toolbar, texts, three buttons, animation and decoration views. inflate builds it from
 * R.layout.activity_do_you_have_account, adds it to the parent only when asked, and calls bind.
 * bind walks the ids in a fixed order and stores each one in a single local, so that missing can
 * name the id that failed. Only after every lookup succeeds does it cast the root and call the
 * private constructor.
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
import com.airbnb.lottie.LottieAnimationView;
import com.galvador.wallet.R;

/**
 * Holds the views of activity_do_you_have_account. bind sets them once and never replaces them.
 */
public final class ActivityDoYouHaveAccountBinding implements ViewBinding {

    /**
     * Typed as LinearLayout because of the cast at the end of bind. A root of another type makes
     * bind throw ClassCastException, but only after all child lookups have passed.
     */
    private final LinearLayout rootView;
    /**
     * A nested binding built from the toolbar_layout child, not a view itself.
     */
    public final ToolbarLayoutBinding toolbarLayout;
    public final View headerView;
    public final TextView titleText;
    public final TextView rootedWarning;
    public final Button signInButton;
    public final Button guestButton;
    public final Button createAccountButton;
    public final TextView guestTopUpMessage;
    public final View footerView;
    public final LottieAnimationView snowflakes;
    public final View decorationView;

    /**
     * Reached only from bind, so no field can be null on an instance.
     */
    private ActivityDoYouHaveAccountBinding(LinearLayout rootView, ToolbarLayoutBinding toolbarLayout, View headerView, TextView titleText, TextView rootedWarning, Button signInButton, Button guestButton, Button createAccountButton, TextView guestTopUpMessage, View footerView, LottieAnimationView snowflakes, View decorationView) {
        this.rootView = rootView;
        this.toolbarLayout = toolbarLayout;
        this.headerView = headerView;
        this.titleText = titleText;
        this.rootedWarning = rootedWarning;
        this.signInButton = signInButton;
        this.guestButton = guestButton;
        this.createAccountButton = createAccountButton;
        this.guestTopUpMessage = guestTopUpMessage;
        this.footerView = footerView;
        this.snowflakes = snowflakes;
        this.decorationView = decorationView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityDoYouHaveAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDoYouHaveAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is done by the explicit addView below, not by the inflater. A null parent
        // with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.activity_do_you_have_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; the error names the first one missing.
     */
    public static ActivityDoYouHaveAccountBinding bind(View rootView) {
        // id tracks the lookup in progress, and each failure branch passes it on, so the exception
        // names exactly the view that was absent.
        int id;
        id = R.id.toolbar_layout;
        View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarLayoutView == null) {
            // missing throws unconditionally, so this return never completes; it only lets the
            // check end bind in one statement.
            return missing(rootView, id);
        }
        // ToolbarLayoutBinding checks the toolbar's children here, before header_view is looked
        // up, so a fault inside the toolbar is reported first.
        ToolbarLayoutBinding toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayoutView);
        id = R.id.header_view;
        View headerView = ViewBindings.findChildViewById(rootView, id);
        if (headerView == null) {
            return missing(rootView, id);
        }
        id = R.id.title_text;
        // findChildViewById is generic and takes its type from this declaration. A non-TextView
        // under title_text therefore fails with ClassCastException at this assignment, before the
        // null check is reached.
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            return missing(rootView, id);
        }
        id = R.id.rooted_warning;
        TextView rootedWarning = ViewBindings.findChildViewById(rootView, id);
        if (rootedWarning == null) {
            return missing(rootView, id);
        }
        id = R.id.sign_in_button;
        Button signInButton = ViewBindings.findChildViewById(rootView, id);
        if (signInButton == null) {
            return missing(rootView, id);
        }
        id = R.id.guest_button;
        Button guestButton = ViewBindings.findChildViewById(rootView, id);
        if (guestButton == null) {
            return missing(rootView, id);
        }
        id = R.id.create_account_button;
        Button createAccountButton = ViewBindings.findChildViewById(rootView, id);
        if (createAccountButton == null) {
            return missing(rootView, id);
        }
        id = R.id.guest_top_up_message;
        TextView guestTopUpMessage = ViewBindings.findChildViewById(rootView, id);
        if (guestTopUpMessage == null) {
            return missing(rootView, id);
        }
        id = R.id.footer_view;
        View footerView = ViewBindings.findChildViewById(rootView, id);
        if (footerView == null) {
            return missing(rootView, id);
        }
        id = R.id.snowflakes;
        LottieAnimationView snowflakes = ViewBindings.findChildViewById(rootView, id);
        if (snowflakes == null) {
            return missing(rootView, id);
        }
        id = R.id.decoration_view;
        View decorationView = ViewBindings.findChildViewById(rootView, id);
        if (decorationView == null) {
            return missing(rootView, id);
        }
        return new ActivityDoYouHaveAccountBinding((LinearLayout) rootView, toolbarLayout, headerView, titleText, rootedWarning, signInButton, guestButton, createAccountButton, guestTopUpMessage, footerView, snowflakes, decorationView);
    }

    /**
     * Declared to return the binding type so callers can write return missing(...). It builds the
     * message from the resource name and throws NullPointerException.
     */
    private static ActivityDoYouHaveAccountBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
