/*
 * Binds the view_address_single_result layout, whose one text view shows the address. inflate
 * builds the layout detached and passes it to bind. bind gets the view through find, which throws
 * if it is absent, and keeps the root uncast as a plain View.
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
 * Holds the views of view_address_single_result. The one address an address look-up found.
 */
public final class ViewAddressSingleResultBinding implements ViewBinding {

    private final View rootView;
    public final TextView resultAddress;

    private ViewAddressSingleResultBinding(View rootView, TextView resultAddress) {
        this.rootView = rootView;
        this.resultAddress = resultAddress;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static ViewAddressSingleResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewAddressSingleResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params; attachToParent true
        // needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.view_address_single_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; the first one missing is named in the exception.
     */
    public static ViewAddressSingleResultBinding bind(View rootView) {
        // find throws before the cast, so the cast only sees a non-null view; a view with this id
        // that is not a TextView throws ClassCastException instead.
        TextView resultAddress = (TextView) find(rootView, R.id.address_finder_result_address);
        return new ViewAddressSingleResultBinding(rootView, resultAddress);
    }

    /**
     * Returns the found view, so bind needs no null check of its own; the error message uses the
     * id's full resource name.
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
