/*
 * Turns the select-SIM verification layout into two typed view references: a title and a
 * SelectSimView. inflate always routes through bind. bind checks the title first, then the SIM
 * picker, and throws on the first absent one, so a binding exists only when both views were found.
 */
package qb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.view.SelectSimView;

/**
 * Holds the views of activity_verify_device_select_sim. bind sets them once and never replaces them.
 */
public final class ActivityVerifyDeviceSelectSimBinding implements ViewBinding {

    /**
     * bind casts the inflated root to this type, so a non-LinearLayout root element makes binding
     * throw ClassCastException.
     */
    private final LinearLayout rootView;
    public final TextView titleView;
    public final SelectSimView simSelectView;

    private ActivityVerifyDeviceSelectSimBinding(LinearLayout rootView, TextView titleView, SelectSimView simSelectView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.simSelectView = simSelectView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityVerifyDeviceSelectSimBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityVerifyDeviceSelectSimBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then adds the view by hand when attachToParent is true; in
        // that case parent must not be null.
        View root = inflater.inflate(R.layout.activity_verify_device_select_sim, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; the error names the first one missing.
     */
    public static ActivityVerifyDeviceSelectSimBinding bind(View rootView) {
        // Carries the id of the current lookup into missing, so the message names the view that
        // was absent.
        int id;
        id = R.id.title_view;
        TextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
            return missing(rootView, id);
        }
        id = R.id.sim_select_view;
        SelectSimView simSelectView = ViewBindings.findChildViewById(rootView, id);
        if (simSelectView == null) {
            return missing(rootView, id);
        }
        // Only reached after both lookups succeed.
        return new ActivityVerifyDeviceSelectSimBinding((LinearLayout) rootView, titleView, simSelectView);
    }

    /**
     * Its return type exists only so bind can return its result. It always throws
     * NullPointerException with the resource name of the missing id.
     */
    private static ActivityVerifyDeviceSelectSimBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
