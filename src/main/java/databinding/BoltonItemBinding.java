/*
 * Binds the bolton_item layout to four typed fields. inflate builds the tree without attaching it,
 * adds it to parent if asked, then calls bind. bind resolves the name, description, price and
 * switch ids through find, in that order, and constructs the object only when all four resolve.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.wallet.R;

/**
 * Holds the views of bolton_item, one bolt-on row of a plan section: name, description, price and its switch.
 */
public final class BoltonItemBinding implements ViewBinding {

    /**
     * Private and typed as a plain View; getRoot is the only accessor.
     */
    private final View rootView;
    public final TextView boltonName;
    public final TextView boltonDescription;
    public final TextView boltonPrice;
    public final SwitchCompat boltonSwitch;

    private BoltonItemBinding(View rootView, TextView boltonName, TextView boltonDescription, TextView boltonPrice, SwitchCompat boltonSwitch) {
        this.rootView = rootView;
        this.boltonName = boltonName;
        this.boltonDescription = boltonDescription;
        this.boltonPrice = boltonPrice;
        this.boltonSwitch = boltonSwitch;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static BoltonItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BoltonItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent, when given, only supplies layout params. An
        // attachToParent of true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.bolton_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; the first one missing is named in the exception.
     */
    public static BoltonItemBinding bind(View rootView) {
        TextView boltonName = (TextView) find(rootView, R.id.bolton_name);
        TextView boltonDescription = (TextView) find(rootView, R.id.bolton_description);
        TextView boltonPrice = (TextView) find(rootView, R.id.bolton_price);
        // If the view with id bolton_switch is not a SwitchCompat, this cast throws
        // ClassCastException rather than the missing-view error.
        SwitchCompat boltonSwitch = (SwitchCompat) find(rootView, R.id.bolton_switch);
        return new BoltonItemBinding(rootView, boltonName, boltonDescription, boltonPrice, boltonSwitch);
    }

    /**
     * Wraps ViewBindings.findChildViewById, so bind gets either a non-null view or a
     * NullPointerException whose message carries the id's resource name.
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
