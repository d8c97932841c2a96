/*
 * Inflates or wraps the selector layout, a search field above a RecyclerView, and exposes both as
 * final fields. inflate builds the tree and calls bind. bind requires both children and throws
 * once, after its nested checks, naming the missing one. getRoot returns the root LinearLayout.
 */
package qb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.wallet.R;

/**
 * Holds the views of view_selector.
 */
public final class SelectorBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final EditText searchField;
    public final RecyclerView recyclerView;

    private SelectorBinding(LinearLayout rootView, EditText searchField, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.searchField = searchField;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SelectorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SelectorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the layout root, not the parent, is bound;
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.view_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SelectorBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup, so if the list is missing but the search field
        // exists, the exception names R.id.selector_list.
        id = R.id.selector_search;
        EditText searchField = ViewBindings.findChildViewById(rootView, id);
        if (searchField != null) {
            id = R.id.selector_list;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                // The LinearLayout cast runs only after both lookups succeed.
                return new SelectorBinding((LinearLayout) rootView, searchField, recyclerView);
            }
        }
        // Reached only when one of the two lookups returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
