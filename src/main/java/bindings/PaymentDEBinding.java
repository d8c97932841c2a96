/*
 * View binding that finds five required children by id and wraps them with the root. Lookups go in
 * a fixed order, and the first one that is missing ends the search with an exception. The root is
 * cast to LinearLayout, so the layout's top element must be one.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.ui.view.ProductPaymentInfoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvador.wallet.R;

/**
 * Holds the views of activity_post_paid_payment_de.
 */
public final class PaymentDEBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FormView formView;
    /**
     * Bound to the post_paid_payment_de_progress id and typed only as View, so callers get no
     * widget-specific methods through it.
     */
    public final View optionView;
    public final ProductPaymentInfoView planView;
    public final Button submitButton;
    public final CheckBox termsCheckBox;

    private PaymentDEBinding(LinearLayout rootView, FormView formView, View optionView, ProductPaymentInfoView planView, Button submitButton, CheckBox termsCheckBox) {
        this.rootView = rootView;
        this.formView = formView;
        this.optionView = optionView;
        this.planView = planView;
        this.submitButton = submitButton;
        this.termsCheckBox = termsCheckBox;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PaymentDEBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached and adds the root by hand only when asked; with attachToParent true,
     * parent must not be null.
     */
    public static PaymentDEBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_post_paid_payment_de, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PaymentDEBinding bind(View rootView) {
        // id always holds the id of the lookup in progress, so when a lookup returns null it still
        // names the view that was missing.
        int id;
        id = R.id.form_view;
        FormView formView = ViewBindings.findChildViewById(rootView, id);
        if (formView != null) {
            id = R.id.post_paid_payment_de_progress;
            View optionView = ViewBindings.findChildViewById(rootView, id);
            if (optionView != null) {
                id = R.id.post_paid_payment_de_plan;
                ProductPaymentInfoView planView = ViewBindings.findChildViewById(rootView, id);
                if (planView != null) {
                    id = R.id.post_paid_payment_de_submit;
                    Button submitButton = ViewBindings.findChildViewById(rootView, id);
                    if (submitButton != null) {
                        id = R.id.post_paid_payment_de_terms;
                        CheckBox termsCheckBox = ViewBindings.findChildViewById(rootView, id);
                        if (termsCheckBox != null) {
                            return new PaymentDEBinding((LinearLayout) rootView, formView, optionView, planView, submitButton, termsCheckBox);
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; the message carries the full resource name of the id
        // that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
