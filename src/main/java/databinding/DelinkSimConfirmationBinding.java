/*
 * Wraps activity_delink_sim_confirmation, a LinearLayout root with one text view and one button,
 * in typed fields. inflate builds the tree and passes the root to bind. bind looks up the text
 * first, then the button, and throws through missing at the first one absent.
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
 * Holds the views of activity_delink_sim_confirmation. bind sets them once; a missing view throws, naming its id.
 */
public final class DelinkSimConfirmationBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView descriptionText;
    public final Button actionButton;

    private DelinkSimConfirmationBinding(LinearLayout rootView, TextView descriptionText, Button actionButton) {
        this.rootView = rootView;
        this.descriptionText = descriptionText;
        this.actionButton = actionButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DelinkSimConfirmationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DelinkSimConfirmationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's layout params here; attaching is done by addView below, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_delink_sim_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DelinkSimConfirmationBinding bind(View rootView) {
        int id;
        id = R.id.delink_sim_confirmation_message;
        TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
        if (descriptionText == null) {
            return missing(rootView, id);
        }
        // Reached only when the message view was found, so if both views are missing the exception
        // names delink_sim_confirmation_message.
        id = R.id.delink_sim_confirmation_button;
        Button actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
            return missing(rootView, id);
        }
        // The LinearLayout cast runs only after both lookups succeed, so a wrong root type shows
        // as ClassCastException rather than as the missing-view exception.
        return new DelinkSimConfirmationBinding((LinearLayout) rootView, descriptionText, actionButton);
    }

    /**
     * It always throws; its return type only lets bind end a branch with return missing(...).
     */
    private static DelinkSimConfirmationBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
