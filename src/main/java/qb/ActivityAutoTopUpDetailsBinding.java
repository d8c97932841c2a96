/*
 * Binds activity_auto_top_up_details: a threshold text, two spinners and a save view, all looked
 * up under one LinearLayout root. Each inflate overload ends in bind, which either returns a
 * binding holding all four views or throws a NullPointerException that names the missing id.
 */
package qb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.wallet.R;

/**
 * Holds the views of activity_auto_top_up_details.
 */
public final class ActivityAutoTopUpDetailsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView thresholdText;
    public final Spinner amountSpinner;
    public final Spinner capSpinner;
    /**
     * Typed as a plain View, so callers get no Button methods without a cast.
     */
    public final View saveButton;

    private ActivityAutoTopUpDetailsBinding(LinearLayout rootView, TextView thresholdText, Spinner amountSpinner, Spinner capSpinner, View saveButton) {
        this.rootView = rootView;
        this.thresholdText = thresholdText;
        this.amountSpinner = amountSpinner;
        this.capSpinner = capSpinner;
        this.saveButton = saveButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAutoTopUpDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to the inflater but the tree is not attached to it there; addView below
     * does the attaching when attachToParent is true.
     */
    public static ActivityAutoTopUpDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_auto_top_up_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAutoTopUpDetailsBinding bind(View rootView) {
        int id;
        // The lookups run threshold, amount, cap, save, and the first null stops the chain. With
        // amount missing, the message names auto_top_up_details_amount, and cap and save are never
        // looked up.
        id = R.id.auto_top_up_details_threshold;
        TextView thresholdText = ViewBindings.findChildViewById(rootView, id);
        if (thresholdText != null) {
            id = R.id.auto_top_up_details_amount;
            Spinner amountSpinner = ViewBindings.findChildViewById(rootView, id);
            if (amountSpinner != null) {
                id = R.id.auto_top_up_details_cap;
                Spinner capSpinner = ViewBindings.findChildViewById(rootView, id);
                if (capSpinner != null) {
                    id = R.id.auto_top_up_details_save;
                    View saveButton = ViewBindings.findChildViewById(rootView, id);
                    if (saveButton != null) {
                        return new ActivityAutoTopUpDetailsBinding((LinearLayout) rootView, thresholdText, amountSpinner, capSpinner, saveButton);
                    }
                }
            }
        }
        // id still holds the id of the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
