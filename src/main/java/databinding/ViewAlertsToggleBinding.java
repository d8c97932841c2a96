package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvador.wallet.R;

/**
 * Holds the toggle of view_alerts_toggle that shows or hides the further alerts.
 */
public final class ViewAlertsToggleBinding implements ViewBinding {
    private final View rootView;
    public final TextView toggleText;

    private ViewAlertsToggleBinding(View rootView, TextView toggleText) {
        this.rootView = rootView;
        this.toggleText = toggleText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout; attached to the parent when asked, and then bound from the new child.
     */
    public static ViewAlertsToggleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_alerts_toggle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewAlertsToggleBinding bind(View rootView) {
        int id = R.id.toggle_text;
        TextView toggleText = ViewBindings.findChildViewById(rootView, id);
        if (toggleText != null) {
            return new ViewAlertsToggleBinding(rootView, toggleText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
