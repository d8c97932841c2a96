/*
 * Inflates the SIM card layout into a caller-supplied parent and gathers five required children
 * (title, description, indicator, action icon and action view) into final fields. Unlike the other
 * bindings, there is no parentless inflate. inflate adds the layout's views to the parent and then
 * binds against that parent, so getRoot returns the parent itself. bind checks each child in turn
 * and throws for the first absent one.
 */
package qb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.wallet.R;

/**
 * Holds the views of sim_view (a <merge> layout: inflate puts its views straight into the parent).
 */
public final class SimViewBinding implements ViewBinding {
    /**
     * Holds the parent passed to inflate, or whatever view was passed to bind, not a root created
     * by this layout.
     */
    private final View rootView;
    public final TextView simCardTitle;
    public final TextView simCardDescription;
    public final View simCardIndicator;
    public final ImageView simCardActionIcon;
    public final View simCardActionView;

    private SimViewBinding(View rootView, TextView simCardTitle, TextView simCardDescription, View simCardIndicator, ImageView simCardActionIcon, View simCardActionView) {
        this.rootView = rootView;
        this.simCardTitle = simCardTitle;
        this.simCardDescription = simCardDescription;
        this.simCardIndicator = simCardIndicator;
        this.simCardActionIcon = simCardActionIcon;
        this.simCardActionView = simCardActionView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * A parent is mandatory because the inflated views are added straight into it.
     */
    public static SimViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The check runs before inflation, so a null parent fails fast with a message naming the
        // argument.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent, this two-argument inflate attaches the inflated views to the
        // parent. The lookups in bind then search the parent.
        inflater.inflate(R.layout.sim_view, parent);
        // The children are looked up from the parent. Any other child of the same parent with one
        // of these ids can therefore match too.
        return bind(parent);
    }

    /**
     * Every view is required; a missing one throws, naming its id.
     */
    public static SimViewBinding bind(View rootView) {
        int id;
        id = R.id.sim_card_title;
        TextView simCardTitle = ViewBindings.findChildViewById(rootView, id);
        if (simCardTitle == null) {
            // missing always throws; the return only lets the method compile, with id naming the
            // title view.
            return missing(rootView, id);
        }
        id = R.id.sim_card_description;
        TextView simCardDescription = ViewBindings.findChildViewById(rootView, id);
        if (simCardDescription == null) {
            return missing(rootView, id);
        }
        id = R.id.sim_card_indicator;
        View simCardIndicator = ViewBindings.findChildViewById(rootView, id);
        if (simCardIndicator == null) {
            return missing(rootView, id);
        }
        id = R.id.sim_card_action_icon;
        ImageView simCardActionIcon = ViewBindings.findChildViewById(rootView, id);
        if (simCardActionIcon == null) {
            return missing(rootView, id);
        }
        id = R.id.sim_card_action_view;
        View simCardActionView = ViewBindings.findChildViewById(rootView, id);
        if (simCardActionView == null) {
            return missing(rootView, id);
        }
        // The root passed here is the view bind received, with no cast, so any View works as the
        // root.
        return new SimViewBinding(rootView, simCardTitle, simCardDescription, simCardIndicator, simCardActionIcon, simCardActionView);
    }

    private static SimViewBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
