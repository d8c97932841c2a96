/*
 * Inflates or wraps the payment layout and exposes its toolbar, product info view, hybrid payment
 * view and payment methods list as final fields. The inflate overloads create the tree and pass
 * its root to bind. bind checks the children in nested order and throws once, after the nesting,
 * if any check fails. getRoot returns the root as a LinearLayout.
 */
package qb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.payment.paymentMethods.list.PaymentMethodsList;
import com.galvador.wallet.ui.view.HybridPaymentView;
import com.galvador.wallet.ui.view.ProductPaymentInfoView;

/**
 * Holds the views of activity_payment.
 */
public final class PaymentBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout, so the layout's top-level element must be one.
     */
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final ProductPaymentInfoView productInfoView;
    public final HybridPaymentView hybridPaymentView;
    public final PaymentMethodsList paymentMethodsView;

    private PaymentBinding(LinearLayout rootView, Toolbar toolbar, ProductPaymentInfoView productInfoView, HybridPaymentView hybridPaymentView, PaymentMethodsList paymentMethodsView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.productInfoView = productInfoView;
        this.hybridPaymentView = hybridPaymentView;
        this.paymentMethodsView = paymentMethodsView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PaymentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PaymentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching so that its own root is returned; parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PaymentBinding bind(View rootView) {
        int id;
        // id is overwritten before each lookup. On failure it still names the last view tried,
        // which is the one that was missing.
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = R.id.payment_product_info;
            ProductPaymentInfoView productInfoView = ViewBindings.findChildViewById(rootView, id);
            if (productInfoView != null) {
                id = R.id.payment_hybrid;
                HybridPaymentView hybridPaymentView = ViewBindings.findChildViewById(rootView, id);
                if (hybridPaymentView != null) {
                    id = R.id.payment_methods;
                    PaymentMethodsList paymentMethodsView = ViewBindings.findChildViewById(rootView, id);
                    if (paymentMethodsView != null) {
                        // The root is cast only after all four children are found. A root of the
                        // wrong class therefore throws ClassCastException here, not the
                        // missing-view exception.
                        return new PaymentBinding((LinearLayout) rootView, toolbar, productInfoView, hybridPaymentView, paymentMethodsView);
                    }
                }
            }
        }
        // Only reachable when a lookup returned null, because success returns from the innermost
        // block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
