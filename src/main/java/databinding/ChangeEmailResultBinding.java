/*
 * Binds change_email_result, whose root is a LinearLayout, to its result text and done button.
 * inflate inflates detached, attaches when asked and hands the root to bind. bind resolves
 * result_text, then done_button, and throws on the first one absent.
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
 * Holds the views of change_email_result. bind sets them once and never replaces them.
 */
public final class ChangeEmailResultBinding implements ViewBinding {

    /**
     * Filled from the cast in bind; getRoot returns it without a further cast.
     */
    private final LinearLayout rootView;
    public final TextView resultText;
    public final Button doneButton;

    private ChangeEmailResultBinding(LinearLayout rootView, TextView resultText, Button doneButton) {
        this.rootView = rootView;
        this.resultText = resultText;
        this.doneButton = doneButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChangeEmailResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent works only with attachToParent false; with true, addView is called on null and
     * throws.
     */
    public static ChangeEmailResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.change_email_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; the error names the first one missing.
     */
    public static ChangeEmailResultBinding bind(View rootView) {
        // Holds the id under test so missing reports the one that failed, e.g. done_button when
        // result_text was found but done_button was not.
        int id;
        id = R.id.result_text;
        TextView resultText = ViewBindings.findChildViewById(rootView, id);
        if (resultText == null) {
            return missing(rootView, id);
        }
        id = R.id.done_button;
        Button doneButton = ViewBindings.findChildViewById(rootView, id);
        if (doneButton == null) {
            return missing(rootView, id);
        }
        // The cast of the root is checked last, after both lookups succeed.
        return new ChangeEmailResultBinding((LinearLayout) rootView, resultText, doneButton);
    }

    /**
     * Never returns; it throws a NullPointerException naming the id's resource, and its return
     * type serves only the return statements in bind.
     */
    private static ChangeEmailResultBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
