/*
 * Inflates or binds the store card layout, whose root must be a LinearLayout, and exposes the
 * store's name, its address and its directions button. Both inflate variants inflate detached and
 * pass the root to bind, which looks up the three views in order and throws at the first one
 * missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.wallet.R;

/**
 * Holds the views of view_store_card. bind sets them once; a missing view throws, naming its id.
 */
public final class ViewStoreCardBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView storeName;
    public final TextView storeAddress;
    public final Button directionsButton;

    private ViewStoreCardBinding(LinearLayout rootView, TextView storeName, TextView storeAddress, Button directionsButton) {
        this.rootView = rootView;
        this.storeName = storeName;
        this.storeAddress = storeAddress;
        this.directionsButton = directionsButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Yields a card with no parent; the caller must add getRoot to a hierarchy itself.
     */
    public static ViewStoreCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewStoreCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false still lets it supply layout params, while attachment is left
        // to the addView below; when attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.view_store_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewStoreCardBinding bind(View rootView) {
        int id;
        id = R.id.store_locator_title;
        TextView storeName = ViewBindings.findChildViewById(rootView, id);
        if (storeName == null) {
            return missing(rootView, id);
        }
        id = R.id.store_locator_address;
        TextView storeAddress = ViewBindings.findChildViewById(rootView, id);
        if (storeAddress == null) {
            return missing(rootView, id);
        }
        id = R.id.store_locator_directions;
        Button directionsButton = ViewBindings.findChildViewById(rootView, id);
        if (directionsButton == null) {
            return missing(rootView, id);
        }
        // The root is cast rather than looked up, so a root that is not a LinearLayout fails with
        // ClassCastException only after all three views were found.
        return new ViewStoreCardBinding((LinearLayout) rootView, storeName, storeAddress, directionsButton);
    }

    /**
     * Always throws; returning the binding type lets bind use it in a return statement.
     */
    private static ViewStoreCardBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
