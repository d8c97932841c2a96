/*
 * Maps the store locator layout, whose root must be a FrameLayout, to two fields: the autocomplete
 * container and a StoreCardView. inflate builds R.layout.activity_store_locator, attaches it on
 * request, and calls bind. bind checks both ids in order and throws through missing on the first
 * one it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.storeLocator.StoreCardView;

/**
 * Holds the views of activity_store_locator (the map and the place search are fragments of the
 * layout). bind sets them once; a missing view throws, naming its id.
 */
public final class ActivityStoreLocatorBinding implements ViewBinding {

    private final FrameLayout rootView;
    /**
     * Kept as a plain View under the id store_autocomplete_container; no particular widget type is
     * required of it.
     */
    public final View searchContainer;
    public final StoreCardView storeCard;

    /**
     * Private; bind passes in only non-null views.
     */
    private ActivityStoreLocatorBinding(FrameLayout rootView, View searchContainer, StoreCardView storeCard) {
        this.rootView = rootView;
        this.searchContainer = searchContainer;
        this.storeCard = storeCard;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityStoreLocatorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityStoreLocatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_store_locator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityStoreLocatorBinding bind(View rootView) {
        int id;
        id = R.id.store_autocomplete_container;
        View searchContainer = ViewBindings.findChildViewById(rootView, id);
        if (searchContainer == null) {
            return missing(rootView, id);
        }
        id = R.id.store_locator_card;
        StoreCardView storeCard = ViewBindings.findChildViewById(rootView, id);
        if (storeCard == null) {
            return missing(rootView, id);
        }
        // The FrameLayout cast is the last check, so a root of another type fails with
        // ClassCastException only after both children are found.
        return new ActivityStoreLocatorBinding((FrameLayout) rootView, searchContainer, storeCard);
    }

    private static ActivityStoreLocatorBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
