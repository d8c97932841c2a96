/*
 * Binds activity_create_password into fifteen view fields plus the LinearLayout root, one of which
 * is itself a nested ToolbarLayoutBinding. inflate creates the tree, attaches it to parent only on
 * request, and calls bind. bind resolves fifteen child ids in a fixed order and turns the toolbar
 * view into its nested binding as soon as it is found. It stops at the first absent view through
 * missing, which throws a NullPointerException naming it, so a returned binding has every field
 * set.
 */
package qb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.view.PasswordStrengthView;
import databinding.ToolbarLayoutBinding;

/**
 * Holds the views of activity_create_password. bind sets them once and never replaces them.
 */
public final class ActivityCreatePasswordBinding implements ViewBinding {

    /**
     * Returned by getRoot; this is the same view that bind casts from its argument.
     */
    private final LinearLayout rootView;
    /**
     * Not a View. It is built by ToolbarLayoutBinding.bind from the view found under
     * R.id.toolbar_layout.
     */
    public final ToolbarLayoutBinding toolbarLayout;
    public final View bubbleBackground;
    public final TextView title;
    public final TextView subtitle;
    public final TextView infoBanner;
    /**
     * Typed as PasswordStrengthView though bound under R.id.input_group. passwordInput and
     * confirmPasswordInput are looked up separately rather than through it.
     */
    public final PasswordStrengthView inputGroup;
    public final EditText passwordInput;
    public final EditText confirmPasswordInput;
    public final Button submitButton;
    public final TextView existingUserText;
    /**
     * Typed as LinearLayout, so if the layout gives this id another view class, bind fails with
     * ClassCastException at this lookup rather than with a missing-view error.
     */
    public final LinearLayout topUpView;
    public final View guestTopUpDivider;
    public final TextView guestTopUpMessage;
    /**
     * Required like every other view, so a layout without R.id.snowflakes_animation cannot be
     * bound at all.
     */
    public final LottieAnimationView snowflakesAnimation;
    public final FormView formView;

    private ActivityCreatePasswordBinding(LinearLayout rootView, ToolbarLayoutBinding toolbarLayout, View bubbleBackground, TextView title, TextView subtitle, TextView infoBanner, PasswordStrengthView inputGroup, EditText passwordInput, EditText confirmPasswordInput, Button submitButton, TextView existingUserText, LinearLayout topUpView, View guestTopUpDivider, TextView guestTopUpMessage, LottieAnimationView snowflakesAnimation, FormView formView) {
        this.rootView = rootView;
        this.toolbarLayout = toolbarLayout;
        this.bubbleBackground = bubbleBackground;
        this.title = title;
        this.subtitle = subtitle;
        this.infoBanner = infoBanner;
        this.inputGroup = inputGroup;
        this.passwordInput = passwordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.submitButton = submitButton;
        this.existingUserText = existingUserText;
        this.topUpView = topUpView;
        this.guestTopUpDivider = guestTopUpDivider;
        this.guestTopUpMessage = guestTopUpMessage;
        this.snowflakesAnimation = snowflakesAnimation;
        this.formView = formView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root's layout parameters are not resolved against any container.
     */
    public static ActivityCreatePasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout parameters only. The tree is attached by addView below when
     * attachToParent is true, and a null parent then throws.
     */
    public static ActivityCreatePasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_create_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; the error names the first one missing.
     */
    public static ActivityCreatePasswordBinding bind(View rootView) {
        // id is assigned before each lookup so missing reports the one that failed. With
        // snowflakes_animation absent, the thirteen lookups before it succeed, the error names
        // snowflakes_animation, and form_view is never looked up.
        int id;
        id = R.id.toolbar_layout;
        View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarLayoutView == null) {
            return missing(rootView, id);
        }
        // Runs before the remaining lookups, so anything ToolbarLayoutBinding.bind throws surfaces
        // ahead of a missing-view error for later ids such as bubble_background.
        ToolbarLayoutBinding toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayoutView);
        id = R.id.bubble_background;
        View bubbleBackground = ViewBindings.findChildViewById(rootView, id);
        if (bubbleBackground == null) {
            return missing(rootView, id);
        }
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            return missing(rootView, id);
        }
        id = R.id.subtitle;
        TextView subtitle = ViewBindings.findChildViewById(rootView, id);
        if (subtitle == null) {
            return missing(rootView, id);
        }
        id = R.id.info_banner;
        TextView infoBanner = ViewBindings.findChildViewById(rootView, id);
        if (infoBanner == null) {
            return missing(rootView, id);
        }
        id = R.id.input_group;
        PasswordStrengthView inputGroup = ViewBindings.findChildViewById(rootView, id);
        if (inputGroup == null) {
            return missing(rootView, id);
        }
        id = R.id.password_input;
        EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
        if (passwordInput == null) {
            return missing(rootView, id);
        }
        id = R.id.confirm_password_input;
        EditText confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
        if (confirmPasswordInput == null) {
            return missing(rootView, id);
        }
        id = R.id.submit_button;
        Button submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) {
            return missing(rootView, id);
        }
        id = R.id.existing_user_text;
        TextView existingUserText = ViewBindings.findChildViewById(rootView, id);
        if (existingUserText == null) {
            return missing(rootView, id);
        }
        id = R.id.top_up_view;
        LinearLayout topUpView = ViewBindings.findChildViewById(rootView, id);
        if (topUpView == null) {
            return missing(rootView, id);
        }
        id = R.id.guest_top_up_divider;
        View guestTopUpDivider = ViewBindings.findChildViewById(rootView, id);
        if (guestTopUpDivider == null) {
            return missing(rootView, id);
        }
        id = R.id.guest_top_up_message;
        TextView guestTopUpMessage = ViewBindings.findChildViewById(rootView, id);
        if (guestTopUpMessage == null) {
            return missing(rootView, id);
        }
        id = R.id.snowflakes_animation;
        LottieAnimationView snowflakesAnimation = ViewBindings.findChildViewById(rootView, id);
        if (snowflakesAnimation == null) {
            return missing(rootView, id);
        }
        id = R.id.form_view;
        FormView formView = ViewBindings.findChildViewById(rootView, id);
        if (formView == null) {
            return missing(rootView, id);
        }
        // The root cast assumes a LinearLayout root. Any other type throws ClassCastException, and
        // only after all fifteen lookups succeed.
        return new ActivityCreatePasswordBinding((LinearLayout) rootView, toolbarLayout, bubbleBackground, title, subtitle, infoBanner, inputGroup, passwordInput, confirmPasswordInput, submitButton, existingUserText, topUpView, guestTopUpDivider, guestTopUpMessage, snowflakesAnimation, formView);
    }

    /**
     * Never returns normally; the binding return type lets bind write return missing(...) at each
     * failed check.
     */
    private static ActivityCreatePasswordBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
