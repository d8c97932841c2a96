/*
 * Inflates activity_add_extra_data, or wraps a root inflated elsewhere, and exposes its fragment
 * container and status view as fields. Both inflate overloads end in bind, which looks each id up
 * under the root and throws a NullPointerException naming the first one it cannot find.
 */
package qb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.view.StatusView;

/**
 * Holds the views of activity_add_extra_data.
 */
public final class ActivityAddExtraDataBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View fragmentContainer;
    /**
     * Looked up under R.id.loading, not under an id named after the field.
     */
    public final StatusView statusView;

    private ActivityAddExtraDataBinding(LinearLayout rootView, View fragmentContainer, StatusView statusView) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.statusView = statusView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAddExtraDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAddExtraDataBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false, so the parent only supplies layout parameters. The tree
        // is attached below only when asked, and a null parent with attachToParent true fails at
        // addView.
        View root = inflater.inflate(R.layout.activity_add_extra_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAddExtraDataBinding bind(View rootView) {
        int id;
        id = R.id.fragment_container;
        View fragmentContainer = ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainer != null) {
            id = R.id.loading;
            StatusView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView != null) {
                // The cast assumes the layout's root is a LinearLayout; any other root type throws
                // ClassCastException.
                return new ActivityAddExtraDataBinding((LinearLayout) rootView, fragmentContainer, statusView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
