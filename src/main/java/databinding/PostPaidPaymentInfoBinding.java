/*
 * Binds view_post_paid_payment_info, a LinearLayout that shows a plan with its price, an extras
 * row with its own price and separator, a total, and two nested payment-info lines. bind resolves
 * the thirteen children in a fixed order, delegating the headline and SIM card includes to
 * PaymentInfoLineBinding.bind, and builds the binding only when all are present. The first missing
 * view ends the search with a NullPointerException that names its id.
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
import databinding.PaymentInfoLineBinding;

/**
 * Holds the views of view_post_paid_payment_info.
 */
public final class PostPaidPaymentInfoBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Nested binding for the included view with id headline; its text field is the TextView inside
     * that include.
     */
    public final PaymentInfoLineBinding headline;
    public final TextView planName;
    public final TextView extrasDescription;
    public final TextView priceDescription;
    public final TextView planPriceLabel;
    public final TextView planPrice;
    /**
     * Plain View references for the extras row container and its separator; unlike the labels and
     * prices, no TextView type is required of them.
     */
    public final View extrasRow;
    public final View extrasSeparator;
    public final TextView extrasLabel;
    public final TextView extrasPrice;
    public final TextView totalLabel;
    public final TextView totalPrice;
    public final PaymentInfoLineBinding simCard;

    private PostPaidPaymentInfoBinding(LinearLayout rootView, PaymentInfoLineBinding headline, TextView planName, TextView extrasDescription, TextView priceDescription, TextView planPriceLabel, TextView planPrice, View extrasRow, View extrasSeparator, TextView extrasLabel, TextView extrasPrice, TextView totalLabel, TextView totalPrice, PaymentInfoLineBinding simCard) {
        this.rootView = rootView;
        this.headline = headline;
        this.planName = planName;
        this.extrasDescription = extrasDescription;
        this.priceDescription = priceDescription;
        this.planPriceLabel = planPriceLabel;
        this.planPrice = planPrice;
        this.extrasRow = extrasRow;
        this.extrasSeparator = extrasSeparator;
        this.extrasLabel = extrasLabel;
        this.extrasPrice = extrasPrice;
        this.totalLabel = totalLabel;
        this.totalPrice = totalPrice;
        this.simCard = simCard;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PostPaidPaymentInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PostPaidPaymentInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_post_paid_payment_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PostPaidPaymentInfoBinding bind(View rootView) {
        // id tracks the last id requested, so the fall-through after the nested ifs reports the
        // view that was missing; if extras_row is absent, for instance, the message names
        // R.id.extras_row and the ids after it are never looked up.
        int id;
        id = R.id.headline;
        // The include is first found as a plain View under id headline and then wrapped; its own
        // inner TextView is looked up inside that include, not in rootView.
        View headlineView = ViewBindings.findChildViewById(rootView, id);
        if (headlineView != null) {
            // PaymentInfoLineBinding.bind either returns a binding or throws; if the include lacks
            // its text view, the exception names R.id.text rather than R.id.headline.
            PaymentInfoLineBinding headline = PaymentInfoLineBinding.bind(headlineView);
            if (headline != null) {
                id = R.id.plan_name;
                TextView planName = ViewBindings.findChildViewById(rootView, id);
                if (planName != null) {
                    id = R.id.extras_description;
                    TextView extrasDescription = ViewBindings.findChildViewById(rootView, id);
                    if (extrasDescription != null) {
                        id = R.id.price_description;
                        TextView priceDescription = ViewBindings.findChildViewById(rootView, id);
                        if (priceDescription != null) {
                            id = R.id.plan_price_label;
                            TextView planPriceLabel = ViewBindings.findChildViewById(rootView, id);
                            if (planPriceLabel != null) {
                                id = R.id.plan_price;
                                TextView planPrice = ViewBindings.findChildViewById(rootView, id);
                                if (planPrice != null) {
                                    id = R.id.extras_row;
                                    View extrasRow = ViewBindings.findChildViewById(rootView, id);
                                    if (extrasRow != null) {
                                        id = R.id.extras_separator;
                                        View extrasSeparator = ViewBindings.findChildViewById(rootView, id);
                                        if (extrasSeparator != null) {
                                            id = R.id.extras_label;
                                            TextView extrasLabel = ViewBindings.findChildViewById(rootView, id);
                                            if (extrasLabel != null) {
                                                id = R.id.extras_price;
                                                TextView extrasPrice = ViewBindings.findChildViewById(rootView, id);
                                                if (extrasPrice != null) {
                                                    id = R.id.total_label;
                                                    TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
                                                    if (totalLabel != null) {
                                                        id = R.id.total_price;
                                                        TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
                                                        if (totalPrice != null) {
                                                            id = R.id.sim_card;
                                                            // Same include pattern as the headline: the view
                                                            // under sim_card must also be a FrameLayout with its
                                                            // own R.id.text child, since
                                                            // PaymentInfoLineBinding.bind casts it and looks
                                                            // that child up.
                                                            View simCardView = ViewBindings.findChildViewById(rootView, id);
                                                            if (simCardView != null) {
                                                                PaymentInfoLineBinding simCard = PaymentInfoLineBinding.bind(simCardView);
                                                                if (simCard != null) {
                                                                    // Every lookup succeeded; the root is cast to
                                                                    // LinearLayout, which throws ClassCastException for
                                                                    // any other root type.
                                                                    return new PostPaidPaymentInfoBinding((LinearLayout) rootView, headline, planName, extrasDescription, priceDescription, planPriceLabel, planPrice, extrasRow, extrasSeparator, extrasLabel, extrasPrice, totalLabel, totalPrice, simCard);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on any failed lookup; getResourceName turns the int id into its full name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
