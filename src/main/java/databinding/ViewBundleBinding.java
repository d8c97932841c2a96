/*
 * Inflates view_bundle into a parent the caller supplies and binds its five views by looking them
 * up from that parent, which then serves as getRoot's view. bind checks each id in turn and throws
 * at the first one that is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.wallet.R;

/**
 * Holds the views of view_bundle (a <merge> layout: inflate puts its views straight into the parent).
 */
public final class ViewBundleBinding implements ViewBinding {
    private final View rootView;
    public final TextView expiration;
    public final TextView name;
    public final TextView units;
    public final ImageView image;
    public final ProgressBar progressBar;

    private ViewBundleBinding(View rootView, TextView expiration, TextView name, TextView units, ImageView image, ProgressBar progressBar) {
        this.rootView = rootView;
        this.expiration = expiration;
        this.name = name;
        this.units = units;
        this.image = image;
        this.progressBar = progressBar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ViewBundleBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A merge layout can only be inflated into an existing parent, so a null parent is
        // rejected up front with the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, so the merged children become direct
        // children of parent, where bind(parent) finds them.
        inflater.inflate(R.layout.view_bundle, parent);
        return bind(parent);
    }

    /**
     * Every view is required; a missing one throws, naming its id.
     */
    public static ViewBundleBinding bind(View rootView) {
        // id is reassigned before each lookup so that missing receives the id that failed; for
        // example, if bundle_units is absent, expiration and name have already been found and the
        // exception names bundle_units.
        int id;
        id = R.id.bundle_expiration;
        TextView expiration = ViewBindings.findChildViewById(rootView, id);
        if (expiration == null) {
            return missing(rootView, id);
        }
        id = R.id.bundle_name;
        TextView name = ViewBindings.findChildViewById(rootView, id);
        if (name == null) {
            return missing(rootView, id);
        }
        id = R.id.bundle_units;
        TextView units = ViewBindings.findChildViewById(rootView, id);
        if (units == null) {
            return missing(rootView, id);
        }
        id = R.id.bundle_image;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            return missing(rootView, id);
        }
        id = R.id.bundle_progress_bar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            return missing(rootView, id);
        }
        return new ViewBundleBinding(rootView, expiration, name, units, image, progressBar);
    }

    /**
     * Always throws; the return type only lets bind write return missing(...) in place of a
     * separate throw.
     */
    private static ViewBundleBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
