/*
 * Wraps item_auto_renew_detail, a LinearLayout root with a title and a description TextView, in
 * typed fields. inflate builds the tree and calls bind. bind finds the title, looks for the
 * description only if the title was found, and throws otherwise.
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
 * Holds the views of item_auto_renew_detail.
 */
public final class ItemAutoRenewDetailBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title;
    public final TextView description;

    private ItemAutoRenewDetailBinding(LinearLayout rootView, TextView title, TextView description) {
        this.rootView = rootView;
        this.title = title;
        this.description = description;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemAutoRenewDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemAutoRenewDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's layout params; addView below attaches it and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_auto_renew_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; a missing one throws, naming its id.
     */
    public static ItemAutoRenewDetailBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup: when both views are missing the message names
        // auto_renew_detail_title, and when only the description is missing it names
        // auto_renew_detail_description.
        id = R.id.auto_renew_detail_title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = R.id.auto_renew_detail_description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description != null) {
                // The LinearLayout cast runs only after both lookups succeed.
                return new ItemAutoRenewDetailBinding((LinearLayout) rootView, title, description);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
