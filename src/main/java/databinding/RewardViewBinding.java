/*
 * Binds reward_view, a LinearLayout with name, amount and expiration TextViews. bind checks the
 * three children one after another and hands any null to missing, which throws, so a binding is
 * built only when all three are found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.wallet.R;

/**
 * Holds the views of reward_view.
 */
public final class RewardViewBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView name;
    public final TextView amount;
    public final TextView expiration;

    private RewardViewBinding(LinearLayout rootView, TextView name, TextView amount, TextView expiration) {
        this.rootView = rootView;
        this.name = name;
        this.amount = amount;
        this.expiration = expiration;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RewardViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RewardViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.reward_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; a missing one throws, naming its id.
     */
    public static RewardViewBinding bind(View rootView) {
        int id;
        id = R.id.reward_name;
        TextView name = ViewBindings.findChildViewById(rootView, id);
        if (name == null) {
            // missing never returns normally; the return only satisfies the compiler and keeps
            // amount and expiration from being looked up after a failure.
            return missing(rootView, id);
        }
        id = R.id.reward_amount;
        TextView amount = ViewBindings.findChildViewById(rootView, id);
        if (amount == null) {
            return missing(rootView, id);
        }
        id = R.id.reward_expiration;
        TextView expiration = ViewBindings.findChildViewById(rootView, id);
        if (expiration == null) {
            return missing(rootView, id);
        }
        // name, amount and expiration are all non-null here; the root is cast to LinearLayout.
        return new RewardViewBinding((LinearLayout) rootView, name, amount, expiration);
    }

    /**
     * Resolves id to its resource name, so a missing reward_amount yields a message ending in that
     * id's full name.
     */
    private static RewardViewBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
