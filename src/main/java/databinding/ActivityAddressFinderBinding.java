/*
 * Turns the address finder layout into an object whose public final fields point at its views.
 * inflate builds the tree from R.layout.activity_address_finder, adds it to the parent only on
 * request, and hands the root to bind. bind resolves each id through find, which throws on the
 * first id it cannot locate, and passes the results to the private constructor. The single-result
 * area is wrapped in its own ViewAddressSingleResultBinding, so lookups inside that layout are
 * checked by that class. No field is reassigned after construction.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.wallet.R;

/**
 * Holds the views of activity_address_finder. AddressFinderActivity binds the search inputs and the results.
 */
public final class ActivityAddressFinderBinding implements ViewBinding {

    /**
     * Kept as a plain View because bind accepts any root without casting it; getRoot returns this
     * same object.
     */
    private final View rootView;
    public final EditText zipCode;
    public final EditText houseNumber;
    public final Button searchButton;
    public final ProgressBar progressBar;
    public final LinearLayout addressFinderResultContainer;
    public final TextView addressFinderResultTitle;
    public final LinearLayout addressFinderListResultLl;
    public final RecyclerView addressFinderList;
    public final LinearLayout addressFinderSingleResultLl;
    public final ViewAddressSingleResultBinding addressFinderSingleResult;

    /**
     * Private, so bind is the only way to create an instance, and every field is non-null on any
     * instance that exists.
     */
    private ActivityAddressFinderBinding(View rootView, EditText zipCode, EditText houseNumber, Button searchButton, ProgressBar progressBar, LinearLayout addressFinderResultContainer, TextView addressFinderResultTitle, LinearLayout addressFinderListResultLl, RecyclerView addressFinderList, LinearLayout addressFinderSingleResultLl, ViewAddressSingleResultBinding addressFinderSingleResult) {
        this.rootView = rootView;
        this.zipCode = zipCode;
        this.houseNumber = houseNumber;
        this.searchButton = searchButton;
        this.progressBar = progressBar;
        this.addressFinderResultContainer = addressFinderResultContainer;
        this.addressFinderResultTitle = addressFinderResultTitle;
        this.addressFinderListResultLl = addressFinderListResultLl;
        this.addressFinderList = addressFinderList;
        this.addressFinderSingleResultLl = addressFinderSingleResultLl;
        this.addressFinderSingleResult = addressFinderSingleResult;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static ActivityAddressFinderBinding inflate(LayoutInflater inflater) {
        // A null parent with attach false gives a detached root that gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    public static ActivityAddressFinderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach even when attachToParent is true, but a non-null
        // parent still supplies layout params; the add happens on the next line instead. With
        // attachToParent true and parent null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_address_finder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; the first one missing is named in the exception.
     */
    public static ActivityAddressFinderBinding bind(View rootView) {
        // find returns a plain View, so each cast here throws ClassCastException if the layout
        // puts a different widget type under the id.
        EditText zipCode = (EditText) find(rootView, R.id.address_finder_zip_code);
        EditText houseNumber = (EditText) find(rootView, R.id.address_finder_house_number);
        Button searchButton = (Button) find(rootView, R.id.address_finder_search);
        ProgressBar progressBar = (ProgressBar) find(rootView, R.id.address_finder_progress);
        LinearLayout addressFinderResultContainer = (LinearLayout) find(rootView, R.id.address_finder_result_container);
        TextView addressFinderResultTitle = (TextView) find(rootView, R.id.address_finder_result_title);
        LinearLayout addressFinderListResultLl = (LinearLayout) find(rootView, R.id.address_finder_list_result_ll);
        RecyclerView addressFinderList = (RecyclerView) find(rootView, R.id.address_finder_list);
        LinearLayout addressFinderSingleResultLl = (LinearLayout) find(rootView, R.id.address_finder_single_result_ll);
        // The found view is not stored directly; it becomes the root of a nested binding, whose
        // bind checks its inner views at this point in the order.
        ViewAddressSingleResultBinding addressFinderSingleResult = ViewAddressSingleResultBinding.bind(find(rootView, R.id.address_finder_single_result));
        return new ActivityAddressFinderBinding(rootView, zipCode, houseNumber, searchButton, progressBar, addressFinderResultContainer, addressFinderResultTitle, addressFinderListResultLl, addressFinderList, addressFinderSingleResultLl, addressFinderSingleResult);
    }

    private static View find(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName yields the package:type/entry form, so the message ends in something
            // like id/address_finder_zip_code rather than the raw integer.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}
