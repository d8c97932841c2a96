/*
 * Wraps activity_is_sim_in, a LinearLayout root holding three buttons, in typed fields. inflate
 * builds the tree and calls bind. bind looks the buttons up in order and throws through missing at
 * the first one absent. The root is cast only after all three are found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.wallet.R;

/**
 * Holds the views of activity_is_sim_in. bind sets them once; a missing view throws, naming its id.
 */
public final class IsSimInBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final Button checkSimButton;
    public final Button sendPhoneButton;
    public final Button helpButton;

    private IsSimInBinding(LinearLayout rootView, Button checkSimButton, Button sendPhoneButton, Button helpButton) {
        this.rootView = rootView;
        this.checkSimButton = checkSimButton;
        this.sendPhoneButton = sendPhoneButton;
        this.helpButton = helpButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static IsSimInBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IsSimInBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's layout params; addView below attaches it and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_is_sim_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IsSimInBinding bind(View rootView) {
        int id;
        // Lookup order decides the message: with none of the buttons present, it names
        // is_sim_in_yes.
        id = R.id.is_sim_in_yes;
        Button checkSimButton = ViewBindings.findChildViewById(rootView, id);
        if (checkSimButton == null) {
            return missing(rootView, id);
        }
        id = R.id.is_sim_in_no;
        Button sendPhoneButton = ViewBindings.findChildViewById(rootView, id);
        if (sendPhoneButton == null) {
            return missing(rootView, id);
        }
        id = R.id.is_sim_in_no_sim;
        Button helpButton = ViewBindings.findChildViewById(rootView, id);
        if (helpButton == null) {
            return missing(rootView, id);
        }
        // A root that is not a LinearLayout fails here with ClassCastException, after all three
        // lookups have passed.
        return new IsSimInBinding((LinearLayout) rootView, checkSimButton, sendPhoneButton, helpButton);
    }

    private static IsSimInBinding missing(View rootView, int id) {
        // It always throws; the return type only lets bind write return missing(...).
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
