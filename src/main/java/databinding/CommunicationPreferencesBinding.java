/*
 * Binds communication_preferences, a layout with a LinearLayout root, to two MarketingPrefsView
 * groups, save and cancel buttons and a FormView. inflate creates the tree without attaching it,
 * adds it to parent on request and then calls bind. bind resolves opt_in_group, opt_out_group,
 * save_button, cancel_button and form_view in that order. It stops at the first absent id through
 * missing and builds the binding from all five.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.view.MarketingPrefsView;

/**
 * Holds the views of communication_preferences. bind sets them once and never replaces them.
 */
public final class CommunicationPreferencesBinding implements ViewBinding {

    private final LinearLayout rootView;
    /**
     * This and optOutGroup are two MarketingPrefsView instances under separate ids. bind only maps
     * ids to fields, so if the layout swaps the ids, the groups land in the swapped fields without
     * any error.
     */
    public final MarketingPrefsView optInGroup;
    public final MarketingPrefsView optOutGroup;
    public final Button saveButton;
    public final Button cancelButton;
    public final FormView formView;

    private CommunicationPreferencesBinding(LinearLayout rootView, MarketingPrefsView optInGroup, MarketingPrefsView optOutGroup, Button saveButton, Button cancelButton, FormView formView) {
        this.rootView = rootView;
        this.optInGroup = optInGroup;
        this.optOutGroup = optOutGroup;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.formView = formView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CommunicationPreferencesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater, so parent only informs layout params; the root joins parent
     * through the addView below.
     */
    public static CommunicationPreferencesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.communication_preferences, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; the error names the first one missing.
     */
    public static CommunicationPreferencesBinding bind(View rootView) {
        // Each step stores the id before its lookup; when a lookup yields null, missing receives
        // that id and throws.
        int id;
        id = R.id.opt_in_group;
        // The generic lookup casts on assignment, so a view at opt_in_group that is not a
        // MarketingPrefsView throws ClassCastException instead of the missing-view error.
        MarketingPrefsView optInGroup = ViewBindings.findChildViewById(rootView, id);
        if (optInGroup == null) {
            return missing(rootView, id);
        }
        id = R.id.opt_out_group;
        MarketingPrefsView optOutGroup = ViewBindings.findChildViewById(rootView, id);
        if (optOutGroup == null) {
            return missing(rootView, id);
        }
        id = R.id.save_button;
        Button saveButton = ViewBindings.findChildViewById(rootView, id);
        if (saveButton == null) {
            return missing(rootView, id);
        }
        id = R.id.cancel_button;
        Button cancelButton = ViewBindings.findChildViewById(rootView, id);
        if (cancelButton == null) {
            return missing(rootView, id);
        }
        id = R.id.form_view;
        FormView formView = ViewBindings.findChildViewById(rootView, id);
        if (formView == null) {
            return missing(rootView, id);
        }
        // Reached only when all five views are non-null; the root must also be a LinearLayout for
        // this cast.
        return new CommunicationPreferencesBinding((LinearLayout) rootView, optInGroup, optOutGroup, saveButton, cancelButton, formView);
    }

    /**
     * Never returns; its return type exists only so bind can write return missing(...).
     */
    private static CommunicationPreferencesBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
