/*
 * Wraps activity_contact_us, whose only bound child is a RecyclerView found under contact_us_list.
 * The inflate overloads create the tree and call bind, which returns the binding or throws through
 * missing when that list is absent.
 */
package qb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.wallet.R;

/**
 * Holds the views of activity_contact_us. bind sets them once and never replaces them.
 */
public final class ActivityContactUsBinding implements ViewBinding {

    private final LinearLayout rootView;
    /**
     * Looked up under R.id.contact_us_list; bind never leaves it null.
     */
    public final RecyclerView recyclerView;

    private ActivityContactUsBinding(LinearLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityContactUsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true.
     */
    public static ActivityContactUsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; the error names the first one missing.
     */
    public static ActivityContactUsBinding bind(View rootView) {
        int id;
        id = R.id.contact_us_list;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            return missing(rootView, id);
        }
        // The cast assumes a LinearLayout root and throws ClassCastException for any other root
        // view.
        return new ActivityContactUsBinding((LinearLayout) rootView, recyclerView);
    }

    /**
     * Returns only in type: it always throws, which lets bind end with return missing(...).
     */
    private static ActivityContactUsBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
