/*
 * Binds the select_sim layout: a LinearLayout root holding one SelectSimView, found under the id
 * select_sim_email_list. Both inflate overloads build the layout detached and pass it to bind.
 * bind looks up the view, throws if it is absent, and only then casts the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.view.SelectSimView;

/**
 * Holds the views of select_sim. bind sets them once and never replaces them.
 */
public final class SelectSimBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final SelectSimView simList;

    private SelectSimBinding(LinearLayout rootView, SelectSimView simList) {
        this.rootView = rootView;
        this.simList = simList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SelectSimBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SelectSimBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so a given parent only supplies layout params and the addView
        // below does the attaching; attachToParent true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.select_sim, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; the error names the first one missing.
     */
    public static SelectSimBinding bind(View rootView) {
        int id;
        id = R.id.select_sim_email_list;
        // Only the root's descendants are searched, so the root never matches this id itself.
        SelectSimView simList = ViewBindings.findChildViewById(rootView, id);
        if (simList == null) {
            return missing(rootView, id);
        }
        // The cast runs after the lookup, so a root of another type throws ClassCastException only
        // once the list has been found.
        return new SelectSimBinding((LinearLayout) rootView, simList);
    }

    private static SelectSimBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
