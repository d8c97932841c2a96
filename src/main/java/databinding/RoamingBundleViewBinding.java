/*
 * Binds the three views of a merge layout, a status text, a usage progress bar and a units text,
 * to final public fields. inflate adds the layout's children straight into the given parent and
 * then runs bind on that parent, so the parent becomes the root that getRoot returns. bind can
 * also run alone on any view tree that already holds the three ids. The first lookup that finds
 * nothing stops with a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.wallet.R;

/**
 * Holds the views of roaming_bundle_view (a <merge> layout: inflate puts its views straight into the parent).
 */
public final class RoamingBundleViewBinding implements ViewBinding {
    /**
     * Not a view of the layout itself: after inflate it is the caller's parent, because a merge
     * layout has no root element of its own.
     */
    private final View rootView;
    public final TextView roamingStatus;
    public final ProgressBar roamingUsageProgress;
    public final TextView roamingUnits;

    private RoamingBundleViewBinding(View rootView, TextView roamingStatus, ProgressBar roamingUsageProgress, TextView roamingUnits) {
        this.rootView = rootView;
        this.roamingStatus = roamingStatus;
        this.roamingUsageProgress = roamingUsageProgress;
        this.roamingUnits = roamingUnits;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RoamingBundleViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A merge layout can only be inflated into a parent, so a null parent fails here with the
        // message "parent" before LayoutInflater is called.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.roaming_bundle_view, parent);
        // bind searches the parent's children in order and keeps the first match for each id, so
        // views already in the parent take part in the search.
        return bind(parent);
    }

    /**
     * Every view is required; a missing one throws, naming its id.
     */
    public static RoamingBundleViewBinding bind(View rootView) {
        int id;
        id = R.id.roaming_status;
        TextView roamingStatus = ViewBindings.findChildViewById(rootView, id);
        if (roamingStatus == null) {
            return missing(rootView, id);
        }
        id = R.id.roaming_usage_progress;
        ProgressBar roamingUsageProgress = ViewBindings.findChildViewById(rootView, id);
        if (roamingUsageProgress == null) {
            return missing(rootView, id);
        }
        id = R.id.roaming_units;
        TextView roamingUnits = ViewBindings.findChildViewById(rootView, id);
        if (roamingUnits == null) {
            return missing(rootView, id);
        }
        return new RoamingBundleViewBinding(rootView, roamingStatus, roamingUsageProgress, roamingUnits);
    }

    /**
     * Declared to return the binding only so each check can read as a return; it always throws,
     * with the id's full resource name in the message.
     */
    private static RoamingBundleViewBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
