/*
 * Binds create_account_main_info, a layout with a LinearLayout root, to twelve typed fields. One
 * field is not a view but a nested ToolbarLayoutBinding for the toolbar subtree. inflate inflates
 * the tree detached, attaches it on request and calls bind. bind resolves toolbar_layout first and
 * binds it through ToolbarLayoutBinding.bind. It then looks up the remaining ids in order and
 * constructs the binding once all are present; missing throws for the first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;

/**
 * Holds the views of create_account_main_info. bind sets them once and never replaces them.
 */
public final class CreateAccountMainInfoBinding implements ViewBinding {

    private final LinearLayout rootView;
    /**
     * A binding rather than a view, built in bind from the view found at toolbar_layout; its
     * fields give typed access to that subtree.
     */
    public final ToolbarLayoutBinding toolbarLayout;
    /**
     * A LinearLayout child found by the container id, separate from the private rootView.
     */
    public final LinearLayout container;
    public final EditText email;
    public final Spinner countrySpinner;
    public final EditText phoneNumber;
    public final Button submitButton;
    public final Button secondaryButton;
    public final TextView existingUserText;
    public final TextView rootedDeviceWarning;
    /**
     * This and animationSnowman are both required by bind under separate ids, so the layout must
     * keep both ids.
     */
    public final LottieAnimationView animationSnowflakes;
    public final LottieAnimationView animationSnowman;
    public final FormView formView;

    private CreateAccountMainInfoBinding(LinearLayout rootView, ToolbarLayoutBinding toolbarLayout, LinearLayout container, EditText email, Spinner countrySpinner, EditText phoneNumber, Button submitButton, Button secondaryButton, TextView existingUserText, TextView rootedDeviceWarning, LottieAnimationView animationSnowflakes, LottieAnimationView animationSnowman, FormView formView) {
        this.rootView = rootView;
        this.toolbarLayout = toolbarLayout;
        this.container = container;
        this.email = email;
        this.countrySpinner = countrySpinner;
        this.phoneNumber = phoneNumber;
        this.submitButton = submitButton;
        this.secondaryButton = secondaryButton;
        this.existingUserText = existingUserText;
        this.rootedDeviceWarning = rootedDeviceWarning;
        this.animationSnowflakes = animationSnowflakes;
        this.animationSnowman = animationSnowman;
        this.formView = formView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CreateAccountMainInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CreateAccountMainInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // False keeps the inflater from attaching; with attachToParent true, a null parent throws
        // at the addView below.
        View root = inflater.inflate(R.layout.create_account_main_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; the error names the first one missing.
     */
    public static CreateAccountMainInfoBinding bind(View rootView) {
        // id records the id being looked up, so missing can name the exact one that returned null.
        int id;
        id = R.id.toolbar_layout;
        // Looked up as a plain View because only its subtree is needed here; typed access comes
        // from the nested binding.
        View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarLayoutView == null) {
            return missing(rootView, id);
        }
        // The nested bind runs before container and the later ids are looked up, so any exception
        // it throws surfaces ahead of a missing-view error for those ids.
        ToolbarLayoutBinding toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayoutView);
        id = R.id.container;
        LinearLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            return missing(rootView, id);
        }
        id = R.id.email;
        EditText email = ViewBindings.findChildViewById(rootView, id);
        if (email == null) {
            return missing(rootView, id);
        }
        id = R.id.country_spinner;
        Spinner countrySpinner = ViewBindings.findChildViewById(rootView, id);
        if (countrySpinner == null) {
            return missing(rootView, id);
        }
        id = R.id.phone_number;
        EditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
        if (phoneNumber == null) {
            return missing(rootView, id);
        }
        id = R.id.submit_button;
        Button submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) {
            return missing(rootView, id);
        }
        id = R.id.secondary_button;
        Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
        if (secondaryButton == null) {
            return missing(rootView, id);
        }
        id = R.id.existing_user_text;
        TextView existingUserText = ViewBindings.findChildViewById(rootView, id);
        if (existingUserText == null) {
            return missing(rootView, id);
        }
        id = R.id.rooted_device_warning;
        TextView rootedDeviceWarning = ViewBindings.findChildViewById(rootView, id);
        if (rootedDeviceWarning == null) {
            return missing(rootView, id);
        }
        id = R.id.animation_snowflakes;
        // The generic lookup casts to LottieAnimationView on assignment; a view of a different
        // class at this id throws ClassCastException.
        LottieAnimationView animationSnowflakes = ViewBindings.findChildViewById(rootView, id);
        if (animationSnowflakes == null) {
            return missing(rootView, id);
        }
        id = R.id.animation_snowman;
        LottieAnimationView animationSnowman = ViewBindings.findChildViewById(rootView, id);
        if (animationSnowman == null) {
            return missing(rootView, id);
        }
        id = R.id.form_view;
        FormView formView = ViewBindings.findChildViewById(rootView, id);
        if (formView == null) {
            return missing(rootView, id);
        }
        // The root cast comes last, after all lookups and the nested toolbar binding have
        // succeeded.
        return new CreateAccountMainInfoBinding((LinearLayout) rootView, toolbarLayout, container, email, countrySpinner, phoneNumber, submitButton, secondaryButton, existingUserText, rootedDeviceWarning, animationSnowflakes, animationSnowman, formView);
    }

    /**
     * Never returns normally; its return type lets each failed check in bind end with return.
     */
    private static CreateAccountMainInfoBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
