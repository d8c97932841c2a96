/*
 * Binds the view_sepa_payment_info layout: a LinearLayout root, a card, text fields for amount,
 * fee and reference id, and two nested line bindings, headline and simCard, each built by
 * PaymentInfoLineBinding.bind from its own included view. inflate builds the layout detached and
 * hands it to bind. bind runs six lookups in a fixed order inside nested ifs and builds the
 * binding only when every one succeeds. Any failure drops out of the nesting to one throw, which
 * names the id last tried.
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
import databinding.PaymentInfoLineBinding;

/**
 * Holds the views of view_sepa_payment_info.
 */
public final class SepaPaymentInfoBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final PaymentInfoLineBinding headline;
    public final BaseCardView sepaCard;
    public final TextView amount;
    public final TextView fee;
    public final TextView referenceId;
    public final PaymentInfoLineBinding simCard;

    private SepaPaymentInfoBinding(LinearLayout rootView, PaymentInfoLineBinding headline, BaseCardView sepaCard, TextView amount, TextView fee, TextView referenceId, PaymentInfoLineBinding simCard) {
        this.rootView = rootView;
        this.headline = headline;
        this.sepaCard = sepaCard;
        this.amount = amount;
        this.fee = fee;
        this.referenceId = referenceId;
        this.simCard = simCard;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SepaPaymentInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SepaPaymentInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params; with attachToParent
        // true the parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.view_sepa_payment_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SepaPaymentInfoBinding bind(View rootView) {
        // id is set before each lookup and never after a failure, so when control leaves the nest
        // it holds the first id that was not found.
        int id;
        id = R.id.headline;
        View headlineView = ViewBindings.findChildViewById(rootView, id);
        if (headlineView != null) {
            PaymentInfoLineBinding headline = PaymentInfoLineBinding.bind(headlineView);
            // If this nested bind returns null, id is still R.id.headline, so the message names
            // the included view itself.
            if (headline != null) {
                id = R.id.sepa_card;
                BaseCardView sepaCard = ViewBindings.findChildViewById(rootView, id);
                if (sepaCard != null) {
                    id = R.id.amount;
                    TextView amount = ViewBindings.findChildViewById(rootView, id);
                    // Example: if the amount lookup returns null, id is R.id.amount, every if
                    // closes, and the message names amount; fee, reference_id and sim_card are
                    // never looked up.
                    if (amount != null) {
                        id = R.id.fee;
                        TextView fee = ViewBindings.findChildViewById(rootView, id);
                        if (fee != null) {
                            id = R.id.reference_id;
                            TextView referenceId = ViewBindings.findChildViewById(rootView, id);
                            if (referenceId != null) {
                                id = R.id.sim_card;
                                View simCardView = ViewBindings.findChildViewById(rootView, id);
                                if (simCardView != null) {
                                    // The simCard binding is built from the sim_card view, a
                                    // separate include from the headline, although both use the
                                    // same binding class.
                                    PaymentInfoLineBinding simCard = PaymentInfoLineBinding.bind(simCardView);
                                    if (simCard != null) {
                                        // The root is cast only after all lookups pass, so a root
                                        // that is not a LinearLayout throws ClassCastException
                                        // rather than the missing-view error.
                                        return new SepaPaymentInfoBinding((LinearLayout) rootView, headline, sepaCard, amount, fee, referenceId, simCard);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName gives the id's full name in
        // package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
