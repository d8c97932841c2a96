/*
 * Wraps the activity_card_details view tree in an object with nine public view fields plus the
 * LinearLayout root. inflate creates the tree, attaches it only on request and passes it to bind;
 * bind can also be called on its own with a root inflated elsewhere. bind walks nine ids in a
 * fixed order with nested checks and builds the binding only when every one resolves, so a
 * returned binding never holds a null view.
 */
package qb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;

/**
 * Holds the views of activity_card_details.
 */
public final class ActivityCardDetailsBinding implements ViewBinding {
    /**
     * Kept private and handed out through getRoot, which narrows ViewBinding's View return type to
     * LinearLayout.
     */
    private final LinearLayout rootView;
    public final FormView formView;
    public final View summaryContainer;
    public final TextView productName;
    public final TextView productPrice;
    public final TextView paymentLabel;
    public final View cardDetailsContainer;
    public final View billingAddressContainer;
    public final CheckBox recurringCheckBox;
    public final Button payButton;

    private ActivityCardDetailsBinding(LinearLayout rootView, FormView formView, View summaryContainer, TextView productName, TextView productPrice, TextView paymentLabel, View cardDetailsContainer, View billingAddressContainer, CheckBox recurringCheckBox, Button payButton) {
        this.rootView = rootView;
        this.formView = formView;
        this.summaryContainer = summaryContainer;
        this.productName = productName;
        this.productPrice = productPrice;
        this.paymentLabel = paymentLabel;
        this.cardDetailsContainer = cardDetailsContainer;
        this.billingAddressContainer = billingAddressContainer;
        this.recurringCheckBox = recurringCheckBox;
        this.payButton = payButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): there is no parent and nothing is attached.
     */
    public static ActivityCardDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCardDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching. Attaching happens here instead, so the
        // same bind path runs in both cases.
        View root = inflater.inflate(R.layout.activity_card_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCardDetailsBinding bind(View rootView) {
        // Each lookup sets id first, so the throw below reports the id whose check failed. For
        // example, with every view present except card_details_pay, the message names
        // card_details_pay after eight successful lookups.
        int id;
        id = R.id.form_view;
        FormView formView = ViewBindings.findChildViewById(rootView, id);
        if (formView != null) {
            id = R.id.card_details_summary;
            View summaryContainer = ViewBindings.findChildViewById(rootView, id);
            if (summaryContainer != null) {
                id = R.id.card_details_product_name;
                TextView productName = ViewBindings.findChildViewById(rootView, id);
                if (productName != null) {
                    id = R.id.card_details_product_price;
                    TextView productPrice = ViewBindings.findChildViewById(rootView, id);
                    if (productPrice != null) {
                        id = R.id.card_details_payment_label;
                        TextView paymentLabel = ViewBindings.findChildViewById(rootView, id);
                        if (paymentLabel != null) {
                            id = R.id.card_details_container;
                            View cardDetailsContainer = ViewBindings.findChildViewById(rootView, id);
                            if (cardDetailsContainer != null) {
                                id = R.id.billing_address_container;
                                View billingAddressContainer = ViewBindings.findChildViewById(rootView, id);
                                if (billingAddressContainer != null) {
                                    id = R.id.card_details_recurring;
                                    CheckBox recurringCheckBox = ViewBindings.findChildViewById(rootView, id);
                                    if (recurringCheckBox != null) {
                                        id = R.id.card_details_pay;
                                        Button payButton = ViewBindings.findChildViewById(rootView, id);
                                        if (payButton != null) {
                                            // The root cast assumes a LinearLayout root; any other
                                            // root type throws ClassCastException instead of the
                                            // NullPointerException used for missing views.
                                            return new ActivityCardDetailsBinding((LinearLayout) rootView, formView, summaryContainer, productName, productPrice, paymentLabel, cardDetailsContainer, billingAddressContainer, recurringCheckBox, payButton);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName can itself throw if the id has no resource name, and that exception then
        // replaces the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
