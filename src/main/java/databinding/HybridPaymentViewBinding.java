/*
 * Wraps view_hybrid_payment, whose root is a LinearLayout, in typed fields for a CheckBox, five
 * TextViews and a row view. inflate builds the tree and calls bind. bind looks the seven views up
 * in nested ifs, each lookup running only after the one before it succeeded. The binding is built
 * in the innermost branch, and any null falls through to the throw at the end.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.wallet.R;

/**
 * Holds the views of view_hybrid_payment.
 */
public final class HybridPaymentViewBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final CheckBox hybridCheckBox;
    public final TextView titleText;
    /**
     * Typed only as View, so bind accepts any widget that carries the id hybrid_deduction_row.
     */
    public final View deductionRow;
    public final TextView deductionText;
    public final TextView descriptionText;
    public final TextView totalText;
    public final TextView remainingText;

    private HybridPaymentViewBinding(LinearLayout rootView, CheckBox hybridCheckBox, TextView titleText, View deductionRow, TextView deductionText, TextView descriptionText, TextView totalText, TextView remainingText) {
        this.rootView = rootView;
        this.hybridCheckBox = hybridCheckBox;
        this.titleText = titleText;
        this.deductionRow = deductionRow;
        this.deductionText = deductionText;
        this.descriptionText = descriptionText;
        this.totalText = totalText;
        this.remainingText = remainingText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HybridPaymentViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HybridPaymentViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's layout params; addView below attaches it and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_hybrid_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HybridPaymentViewBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup, so at the throw it holds the first id not found:
        // with the check box and title present but the row absent, the message names
        // hybrid_deduction_row.
        id = R.id.hybrid_switch;
        CheckBox hybridCheckBox = ViewBindings.findChildViewById(rootView, id);
        if (hybridCheckBox != null) {
            id = R.id.hybrid_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.hybrid_deduction_row;
                View deductionRow = ViewBindings.findChildViewById(rootView, id);
                if (deductionRow != null) {
                    id = R.id.hybrid_credit_price;
                    TextView deductionText = ViewBindings.findChildViewById(rootView, id);
                    if (deductionText != null) {
                        id = R.id.hybrid_description;
                        TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
                        if (descriptionText != null) {
                            id = R.id.hybrid_total_amount_description;
                            TextView totalText = ViewBindings.findChildViewById(rootView, id);
                            if (totalText != null) {
                                id = R.id.hybrid_total_price;
                                TextView remainingText = ViewBindings.findChildViewById(rootView, id);
                                if (remainingText != null) {
                                    // The LinearLayout cast happens only after every lookup has
                                    // succeeded, so a wrong root type shows as ClassCastException.
                                    return new HybridPaymentViewBinding((LinearLayout) rootView, hybridCheckBox, titleText, deductionRow, deductionText, descriptionText, totalText, remainingText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only from a failed lookup; getResourceName gives the package-qualified name of
        // that id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
