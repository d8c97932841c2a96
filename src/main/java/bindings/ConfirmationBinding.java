/*
 * View binding for the post-paid confirmation layout. inflate builds the layout and passes it to
 * bind, which looks up the four required child views and wraps them with the root. The root is
 * cast to LinearLayout, so the layout's top element must be one.
 */
package bindings;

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
 * Holds the views of activity_post_paid_confirmation.
 */
public final class ConfirmationBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button confirmButton;
    public final Button cancelButton;
    public final TextView confirmationPlanPriceContentTv;
    public final TextView confirmationActivationFeeContentTv;

    private ConfirmationBinding(LinearLayout rootView, Button confirmButton, Button cancelButton, TextView confirmationPlanPriceContentTv, TextView confirmationActivationFeeContentTv) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.confirmationPlanPriceContentTv = confirmationPlanPriceContentTv;
        this.confirmationActivationFeeContentTv = confirmationActivationFeeContentTv;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, no layout params come from a parent when the layout is inflated.
     */
    public static ConfirmationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false and adds the root afterwards, so layout params still come
     * from parent; with attachToParent true, parent must not be null.
     */
    public static ConfirmationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_post_paid_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConfirmationBinding bind(View rootView) {
        // id is updated before each lookup so that, when one comes back null, the error names that
        // view; a missing cancel button, for example, reports post_paid_confirmation_cancel.
        int id;
        id = R.id.post_paid_confirmation_confirm;
        Button confirmButton = ViewBindings.findChildViewById(rootView, id);
        if (confirmButton != null) {
            id = R.id.post_paid_confirmation_cancel;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton != null) {
                id = R.id.post_paid_confirmation_plan_price;
                TextView confirmationPlanPriceContentTv = ViewBindings.findChildViewById(rootView, id);
                if (confirmationPlanPriceContentTv != null) {
                    id = R.id.post_paid_confirmation_activation_fee;
                    TextView confirmationActivationFeeContentTv = ViewBindings.findChildViewById(rootView, id);
                    if (confirmationActivationFeeContentTv != null) {
                        return new ConfirmationBinding((LinearLayout) rootView, confirmButton, cancelButton, confirmationPlanPriceContentTv, confirmationActivationFeeContentTv);
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName gives the full package:type/name form
        // of the id that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
