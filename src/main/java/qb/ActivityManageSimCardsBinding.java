/*
 * Turns the activity_manage_sim_cards layout into an object holding its one child, a
 * SelectSimView, and its LinearLayout root. inflate builds the tree, optionally adds it to a
 * parent, and calls bind, which does the single lookup and stores the result in a final field.
 */
package qb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.view.SelectSimView;

/**
 * Holds the views of activity_manage_sim_cards. bind sets them once; a missing view throws, naming its id.
 */
public final class ActivityManageSimCardsBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final SelectSimView simCardsView;

    private ActivityManageSimCardsBinding(LinearLayout rootView, SelectSimView simCardsView) {
        this.rootView = rootView;
        this.simCardsView = simCardsView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityManageSimCardsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the root itself. With attachToParent true, addView is called on
     * parent, so parent must not be null.
     */
    public static ActivityManageSimCardsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_manage_sim_cards, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityManageSimCardsBinding bind(View rootView) {
        int id;
        id = R.id.sim_cards_view;
        // Null here means the sim_cards_view id was not found, and the branch below throws without
        // building a binding.
        SelectSimView simCardsView = ViewBindings.findChildViewById(rootView, id);
        if (simCardsView == null) {
            return missing(rootView, id);
        }
        // The root passed in must be a LinearLayout, or this cast throws ClassCastException.
        return new ActivityManageSimCardsBinding((LinearLayout) rootView, simCardsView);
    }

    /**
     * Always throws. The binding return type only lets bind write return missing(...).
     */
    private static ActivityManageSimCardsBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
