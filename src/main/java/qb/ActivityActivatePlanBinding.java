/*
 * Binds the views of the activate-plan layout. inflate creates the layout and passes it to bind,
 * which looks up the toolbar include and the form by ID. bind wraps the toolbar in its own binding
 * and keeps both with the root.
 */
package qb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;
import databinding.ToolbarLayoutBinding;

/**
 * Holds the views of activity_activate_plan. bind sets them once and never replaces them.
 */
public final class ActivityActivatePlanBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ToolbarLayoutBinding toolbarLayout;
    public final FormView formView;

    private ActivityActivatePlanBinding(LinearLayout rootView, ToolbarLayoutBinding toolbarLayout, FormView formView) {
        this.rootView = rootView;
        this.toolbarLayout = toolbarLayout;
        this.formView = formView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityActivatePlanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityActivatePlanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false and then added by hand, so it reaches
        // the parent only when the caller asks.
        View root = inflater.inflate(R.layout.activity_activate_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; the error names the first one missing.
     */
    public static ActivityActivatePlanBinding bind(View rootView) {
        // id is reused for each lookup, so missing reports the ID that was not found.
        int id;
        id = R.id.toolbar_layout;
        View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarLayoutView == null) {
            return missing(rootView, id);
        }
        ToolbarLayoutBinding toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayoutView);
        id = R.id.form_view;
        FormView formView = ViewBindings.findChildViewById(rootView, id);
        if (formView == null) {
            return missing(rootView, id);
        }
        // The cast requires the layout's root to be a LinearLayout, or it throws
        // ClassCastException.
        return new ActivityActivatePlanBinding((LinearLayout) rootView, toolbarLayout, formView);
    }

    private static ActivityActivatePlanBinding missing(View rootView, int id) {
        // It is declared to return the binding type only so bind can write return missing(...); it
        // always throws.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
