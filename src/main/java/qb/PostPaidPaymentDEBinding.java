/*
 * Inflates or wraps the post-paid payment layout and exposes its pay button, two terms checkboxes
 * and charges view as final fields. inflate builds the tree and calls bind. bind verifies each
 * child in nested order and constructs the binding only when all four are present. getRoot hands
 * back the root LinearLayout.
 */
package qb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import com.galvador.wallet.ui.view.ProductPaymentInfoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvador.wallet.R;

/**
 * Holds the views of activity_post_paid_payment.
 */
public final class PostPaidPaymentDEBinding implements ViewBinding {
    /**
     * Typed as LinearLayout because bind casts the root to that class after the children are
     * found.
     */
    private final LinearLayout rootView;
    public final Button payButton;
    public final CheckBox tncCheckBox;
    public final CheckBox refundTncCheckBox;
    public final ProductPaymentInfoView chargesView;

    private PostPaidPaymentDEBinding(LinearLayout rootView, Button payButton, CheckBox tncCheckBox, CheckBox refundTncCheckBox, ProductPaymentInfoView chargesView) {
        this.rootView = rootView;
        this.payButton = payButton;
        this.tncCheckBox = tncCheckBox;
        this.refundTncCheckBox = refundTncCheckBox;
        this.chargesView = chargesView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PostPaidPaymentDEBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PostPaidPaymentDEBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and attached by hand below, so the layout root, not
        // the parent, is passed to bind.
        View root = inflater.inflate(R.layout.activity_post_paid_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PostPaidPaymentDEBinding bind(View rootView) {
        int id;
        // Each id assignment comes before its lookup, so at the throw id names the first view that
        // was not found. For example, if the refund terms box is absent, id equals
        // R.id.post_paid_payment_refund_tnc.
        id = R.id.post_paid_payment_pay;
        Button payButton = ViewBindings.findChildViewById(rootView, id);
        if (payButton != null) {
            id = R.id.post_paid_payment_tnc;
            CheckBox tncCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (tncCheckBox != null) {
                id = R.id.post_paid_payment_refund_tnc;
                CheckBox refundTncCheckBox = ViewBindings.findChildViewById(rootView, id);
                if (refundTncCheckBox != null) {
                    id = R.id.post_paid_payment_charges;
                    ProductPaymentInfoView chargesView = ViewBindings.findChildViewById(rootView, id);
                    if (chargesView != null) {
                        // The LinearLayout cast happens only here. A wrong root class surfaces as
                        // ClassCastException even though every child was found.
                        return new PostPaidPaymentDEBinding((LinearLayout) rootView, payButton, tncCheckBox, refundTncCheckBox, chargesView);
                    }
                }
            }
        }
        // Reached only by falling out of a failed nested check.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
