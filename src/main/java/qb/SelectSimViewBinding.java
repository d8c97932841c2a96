/*
 * Inflates or wraps the SIM selection layout and exposes its title text and SIM RecyclerView as
 * final fields. The inflate overloads create the tree and pass its root to bind. bind checks both
 * children and then builds the instance. getRoot returns the root LinearLayout.
 */
package qb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.wallet.R;

/**
 * Holds the views of select_sim_view.
 */
public final class SelectSimViewBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title;
    public final RecyclerView simList;

    private SelectSimViewBinding(LinearLayout rootView, TextView title, RecyclerView simList) {
        this.rootView = rootView;
        this.title = title;
        this.simList = simList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SelectSimViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SelectSimViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that its own root reaches bind; attaching needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.select_sim_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; a missing one throws, naming its id.
     */
    public static SelectSimViewBinding bind(View rootView) {
        int id;
        id = R.id.select_sim_title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            // missing always throws. The return only satisfies the compiler, and id names the
            // title view at this point.
            return missing(rootView, id);
        }
        id = R.id.sim_list;
        RecyclerView simList = ViewBindings.findChildViewById(rootView, id);
        if (simList == null) {
            return missing(rootView, id);
        }
        // The root is cast to LinearLayout only after both children are found, so a wrong root
        // class throws ClassCastException here.
        return new SelectSimViewBinding((LinearLayout) rootView, title, simList);
    }

    private static SelectSimViewBinding missing(View rootView, int id) {
        // Builds the same message format as the other bindings by ordinary string concatenation.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
