/*
 * Maps the SIM selection layout, whose root is a LinearLayout, to three fields: a content view, a
 * StatusView and a SelectSimView. inflate builds R.layout.activity_select_sim, attaches it on
 * request and calls bind. bind nests the three lookups and throws with the name of the first id it
 * cannot find.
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
import com.galvador.wallet.ui.view.StatusView;

/**
 * Holds the views of activity_select_sim.
 */
public final class ActivitySelectSimBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View content;
    public final StatusView statusView;
    public final SelectSimView simsView;

    private ActivitySelectSimBinding(LinearLayout rootView, View content, StatusView statusView, SelectSimView simsView) {
        this.rootView = rootView;
        this.content = content;
        this.statusView = statusView;
        this.simsView = simsView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySelectSimBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySelectSimBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_select_sim, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySelectSimBinding bind(View rootView) {
        // id keeps the last id tried. When a lookup returns null, control falls out of the nested
        // ifs with id still naming that lookup.
        int id;
        id = R.id.content;
        View content = ViewBindings.findChildViewById(rootView, id);
        if (content != null) {
            id = R.id.loading;
            // The field statusView is found under the id loading.
            StatusView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView != null) {
                id = R.id.select_sim_view;
                SelectSimView simsView = ViewBindings.findChildViewById(rootView, id);
                if (simsView != null) {
                    return new ActivitySelectSimBinding((LinearLayout) rootView, content, statusView, simsView);
                }
            }
        }
        // Reached only when some lookup returned null, since the innermost branch returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
