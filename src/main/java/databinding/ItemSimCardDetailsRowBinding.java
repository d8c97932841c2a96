/*
 * Wraps the inflated item_sim_card_details_row layout, whose root is itself a TextView, so the
 * binding exposes only that root through getRoot. Both inflate overloads end in bind, which only
 * casts the view it is given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.wallet.R;

/**
 * Holds the views of item_sim_card_details_row (one row of the SIM details). bind sets them once; a missing view throws, naming its id.
 */
public final class ItemSimCardDetailsRowBinding implements ViewBinding {

    private final TextView rootView;


    private ItemSimCardDetailsRowBinding(TextView rootView) {
        this.rootView = rootView;

    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static ItemSimCardDetailsRowBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and no attach, so the row is inflated without any parent's layout
        // params.
        return inflate(inflater, null, false);
    }

    public static ItemSimCardDetailsRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_sim_card_details_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSimCardDetailsRowBinding bind(View rootView) {

        // The whole layout is one TextView, so there is no child to look up; a root of any other
        // type fails here with ClassCastException.
        return new ItemSimCardDetailsRowBinding((TextView) rootView);
    }

    private static ItemSimCardDetailsRowBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
