/*
 * Binds the info-data layout to a single typed reference, a TextView. Both inflate overloads end
 * in bind, and bind fetches the text view through find. find throws if the view is absent, so a
 * returned binding always holds it. The root is stored as a plain View, so the layout root may be
 * of any type.
 */
package qb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.wallet.R;

/**
 * Holds the views of activity_info_data. InfoDataActivity shows the HTML content in one text view.
 */
public final class InfoDataBinding implements ViewBinding {

    /**
     * Not cast, so bind works whatever view type the layout's root element is.
     */
    private final View rootView;
    public final TextView contentText;

    private InfoDataBinding(View rootView, TextView contentText) {
        this.rootView = rootView;
        this.contentText = contentText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static InfoDataBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and attaches nothing.
        return inflate(inflater, null, false);
    }

    public static InfoDataBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; the explicit addView below does, and it needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_info_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; the first one missing is named in the exception.
     */
    public static InfoDataBinding bind(View rootView) {
        // Throws ClassCastException if info_data_text_view is not a TextView, and
        // NullPointerException from find if it is absent.
        TextView contentText = (TextView) find(rootView, R.id.info_data_text_view);
        return new InfoDataBinding(rootView, contentText);
    }

    /**
     * Returns the found view or throws NullPointerException naming the id's full resource name;
     * the result is never null.
     */
    private static View find(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}
