/*
 * Binds the contact-us category layout to typed references for an icon and two text views. Both
 * inflate overloads end in bind. bind looks up the icon, title and description in that order and
 * throws at the first one it cannot find. A binding exists only when all three views are present.
 */
package qb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.wallet.R;

/**
 * Holds the views of item_contact_us_category. bind sets them once and never replaces them.
 */
public final class ItemContactUsCategoryBinding implements ViewBinding {

    /**
     * bind casts the root to this type, so the layout root must be a LinearLayout.
     */
    private final LinearLayout rootView;
    public final ImageView icon;
    public final TextView title;
    public final TextView description;

    private ItemContactUsCategoryBinding(LinearLayout rootView, ImageView icon, TextView title, TextView description) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.description = description;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemContactUsCategoryBinding inflate(LayoutInflater inflater) {
        // No parent: the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    public static ItemContactUsCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing a parent with attachToParent false gives the inflated view the parent's layout
        // params without adding it. With true, the view is added here, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_contact_us_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; the error names the first one missing.
     */
    public static ItemContactUsCategoryBinding bind(View rootView) {
        // Set before each lookup so missing can name the id that failed.
        int id;
        id = R.id.contact_us_icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            return missing(rootView, id);
        }
        id = R.id.contact_us_title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            return missing(rootView, id);
        }
        // Description is required like the others; a layout without it fails binding even if icon
        // and title were found.
        id = R.id.contact_us_description;
        TextView description = ViewBindings.findChildViewById(rootView, id);
        if (description == null) {
            return missing(rootView, id);
        }
        // Reached only after all three lookups returned a view.
        return new ItemContactUsCategoryBinding((LinearLayout) rootView, icon, title, description);
    }

    private static ItemContactUsCategoryBinding missing(View rootView, int id) {
        // Typed to return the binding only so bind can use return missing(...). It always throws
        // with the id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
