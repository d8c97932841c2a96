/*
 * Binds view_prepaid_payment_info: a LinearLayout with a headline line, a price card, a product
 * label, a SIM card line and a recurring product section. bind walks six children in order,
 * wrapping the headline and sim_card includes through PaymentInfoLineBinding.bind, and stops with
 * a NullPointerException naming the first id it cannot find. The finished binding exposes each
 * part as a public final field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.view.BaseCardView;
import com.galvador.wallet.ui.view.RecurringProductView;
import databinding.PaymentInfoLineBinding;

/**
 * Holds the views of view_prepaid_payment_info.
 */
public final class PrepaidPaymentInfoBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final PaymentInfoLineBinding headline;
    /**
     * Custom BaseCardView; the view found under price_card is cast to this type.
     */
    public final BaseCardView priceCard;
    public final TextView productLabel;
    public final PaymentInfoLineBinding simCard;
    /**
     * The recurring section's container is held as a plain View, separate from the
     * RecurringProductView found under the same root.
     */
    public final View recurringContainer;
    /**
     * The RecurringProductView itself, not a RecurringProductViewBinding; this class does not bind
     * its inner views.
     */
    public final RecurringProductView recurringProduct;

    private PrepaidPaymentInfoBinding(LinearLayout rootView, PaymentInfoLineBinding headline, BaseCardView priceCard, TextView productLabel, PaymentInfoLineBinding simCard, View recurringContainer, RecurringProductView recurringProduct) {
        this.rootView = rootView;
        this.headline = headline;
        this.priceCard = priceCard;
        this.productLabel = productLabel;
        this.simCard = simCard;
        this.recurringContainer = recurringContainer;
        this.recurringProduct = recurringProduct;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PrepaidPaymentInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PrepaidPaymentInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_prepaid_payment_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PrepaidPaymentInfoBinding bind(View rootView) {
        // id holds the id of the latest lookup, so the fall-through after the nested checks
        // reports the missing view; if recurring_container is absent, id is
        // R.id.recurring_container and recurring_product is never searched.
        int id;
        id = R.id.headline;
        View headlineView = ViewBindings.findChildViewById(rootView, id);
        if (headlineView != null) {
            // Wraps the include found under headline; a missing inner text view throws from
            // PaymentInfoLineBinding.bind with R.id.text in the message, not R.id.headline.
            PaymentInfoLineBinding headline = PaymentInfoLineBinding.bind(headlineView);
            if (headline != null) {
                id = R.id.price_card;
                BaseCardView priceCard = ViewBindings.findChildViewById(rootView, id);
                if (priceCard != null) {
                    id = R.id.product_label;
                    TextView productLabel = ViewBindings.findChildViewById(rootView, id);
                    if (productLabel != null) {
                        id = R.id.sim_card;
                        View simCardView = ViewBindings.findChildViewById(rootView, id);
                        if (simCardView != null) {
                            // Second include of the same kind; it too must be a FrameLayout with
                            // its own R.id.text child.
                            PaymentInfoLineBinding simCard = PaymentInfoLineBinding.bind(simCardView);
                            if (simCard != null) {
                                id = R.id.recurring_container;
                                View recurringContainer = ViewBindings.findChildViewById(rootView, id);
                                if (recurringContainer != null) {
                                    id = R.id.recurring_product;
                                    RecurringProductView recurringProduct = ViewBindings.findChildViewById(rootView, id);
                                    if (recurringProduct != null) {
                                        // Every child was found; the root is cast to LinearLayout.
                                        return new PrepaidPaymentInfoBinding((LinearLayout) rootView, headline, priceCard, productLabel, simCard, recurringContainer, recurringProduct);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Common exit for any failed lookup; the message carries the resource name of the id held
        // at that point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
