/*
 * Binds the view_alerts_toggle layout: a FrameLayout root holding one toggle text. inflate builds
 * the layout detached and passes it to bind. bind looks up the text, throws through missing if it
 * is absent, and only then casts the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.wallet.R;

/**
 * Holds the views of view_alerts_toggle.
 */
public final class ViewAlertsToggleBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView toggleText;

    private ViewAlertsToggleBinding(FrameLayout rootView, TextView toggleText) {
        this.rootView = rootView;
        this.toggleText = toggleText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ViewAlertsToggleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewAlertsToggleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params; attachToParent true
        // needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.view_alerts_toggle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; a missing one throws, naming its id.
     */
    public static ViewAlertsToggleBinding bind(View rootView) {
        int id;
        id = R.id.toggle_text;
        // Only views beneath the root are searched, so the FrameLayout root cannot carry this id
        // itself.
        TextView toggleText = ViewBindings.findChildViewById(rootView, id);
        if (toggleText == null) {
            return missing(rootView, id);
        }
        // The cast follows the lookup, so a root that is not a FrameLayout throws
        // ClassCastException only after the text has been found.
        return new ViewAlertsToggleBinding((FrameLayout) rootView, toggleText);
    }

    /**
     * Always throws; its return type lets the check in bind read as a return.
     */
    private static ViewAlertsToggleBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
