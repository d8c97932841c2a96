/*
 * Binds the view_subscription_payment_info layout: a LinearLayout root with price and two info
 * texts, a logo, a recurring container and product view, and two nested line bindings, headline
 * and simCard, each built by PaymentInfoLineBinding.bind from its included view. inflate builds
 * the layout detached and hands it to bind. bind makes eight lookups in a fixed order inside
 * nested ifs and returns a binding only when all of them succeed. Any failure falls through to one
 * throw that names the id last tried.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.view.RecurringProductView;
import databinding.PaymentInfoLineBinding;

/**
 * Holds the views of view_subscription_payment_info.
 */
public final class SubscriptionPaymentInfoBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final PaymentInfoLineBinding headline;
    public final TextView price;
    public final TextView primaryInfo;
    public final TextView secondaryInfo;
    public final ImageView logo;
    public final PaymentInfoLineBinding simCard;
    /**
     * Typed as plain View, so only View methods such as visibility are open on it without a cast;
     * its concrete class comes from the layout.
     */
    public final View recurringContainer;
    public final RecurringProductView recurringProduct;

    private SubscriptionPaymentInfoBinding(LinearLayout rootView, PaymentInfoLineBinding headline, TextView price, TextView primaryInfo, TextView secondaryInfo, ImageView logo, PaymentInfoLineBinding simCard, View recurringContainer, RecurringProductView recurringProduct) {
        this.rootView = rootView;
        this.headline = headline;
        this.price = price;
        this.primaryInfo = primaryInfo;
        this.secondaryInfo = secondaryInfo;
        this.logo = logo;
        this.simCard = simCard;
        this.recurringContainer = recurringContainer;
        this.recurringProduct = recurringProduct;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SubscriptionPaymentInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SubscriptionPaymentInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params; with attachToParent
        // true the parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.view_subscription_payment_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SubscriptionPaymentInfoBinding bind(View rootView) {
        // id is set just before each lookup and left alone on failure, so after the nest it holds
        // the first id whose view, or nested binding, was missing.
        int id;
        id = R.id.headline;
        View headlineView = ViewBindings.findChildViewById(rootView, id);
        if (headlineView != null) {
            PaymentInfoLineBinding headline = PaymentInfoLineBinding.bind(headlineView);
            // A null nested binding keeps id at R.id.headline, so the message names the included
            // view rather than anything inside it.
            if (headline != null) {
                id = R.id.price;
                TextView price = ViewBindings.findChildViewById(rootView, id);
                if (price != null) {
                    id = R.id.primary_info;
                    TextView primaryInfo = ViewBindings.findChildViewById(rootView, id);
                    if (primaryInfo != null) {
                        id = R.id.secondary_info;
                        TextView secondaryInfo = ViewBindings.findChildViewById(rootView, id);
                        if (secondaryInfo != null) {
                            id = R.id.logo;
                            ImageView logo = ViewBindings.findChildViewById(rootView, id);
                            if (logo != null) {
                                id = R.id.sim_card;
                                View simCardView = ViewBindings.findChildViewById(rootView, id);
                                if (simCardView != null) {
                                    PaymentInfoLineBinding simCard = PaymentInfoLineBinding.bind(simCardView);
                                    if (simCard != null) {
                                        // Example: if recurring_container is absent, id is
                                        // R.id.recurring_container, every if closes, and the
                                        // message names it; the headline, price, texts, logo and
                                        // simCard found before it are dropped, and
                                        // recurring_product is never searched.
                                        id = R.id.recurring_container;
                                        View recurringContainer = ViewBindings.findChildViewById(rootView, id);
                                        if (recurringContainer != null) {
                                            id = R.id.recurring_product;
                                            // RecurringProductView is enforced by the assignment:
                                            // a view with this id but of another class throws
                                            // ClassCastException instead of the missing-view
                                            // error.
                                            RecurringProductView recurringProduct = ViewBindings.findChildViewById(rootView, id);
                                            if (recurringProduct != null) {
                                                // The root cast happens only after every lookup
                                                // passes, so a root that is not a LinearLayout
                                                // throws ClassCastException only when all views
                                                // exist.
                                                return new SubscriptionPaymentInfoBinding((LinearLayout) rootView, headline, price, primaryInfo, secondaryInfo, logo, simCard, recurringContainer, recurringProduct);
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
        // Reached only after a failed lookup; getResourceName gives the id's package:type/entry
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
