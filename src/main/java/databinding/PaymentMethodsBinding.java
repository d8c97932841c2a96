/*
 * Binds activity_payment_methods, a LinearLayout screen with header, notice and info texts, a
 * SwipeRefreshLayout, a PaymentMethodsList and an empty-state view. inflate creates the layout and
 * hands its root to bind, which looks up each child by id in a fixed order and stops at the first
 * one that is absent. Callers then reach the views through public final fields that the
 * constructor sets once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.payment.paymentMethods.list.PaymentMethodsList;

/**
 * Holds the views of activity_payment_methods.
 */
public final class PaymentMethodsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView headerText;
    public final TextView noticeText;
    public final TextView infoText;
    public final SwipeRefreshLayout swipeRefresh;
    public final PaymentMethodsList paymentMethodsList;
    /**
     * Typed as plain View, so the binding accepts any view class under R.id.payment_methods_empty.
     */
    public final View emptyView;

    private PaymentMethodsBinding(LinearLayout rootView, TextView headerText, TextView noticeText, TextView infoText, SwipeRefreshLayout swipeRefresh, PaymentMethodsList paymentMethodsList, View emptyView) {
        this.rootView = rootView;
        this.headerText = headerText;
        this.noticeText = noticeText;
        this.infoText = infoText;
        this.swipeRefresh = swipeRefresh;
        this.paymentMethodsList = paymentMethodsList;
        this.emptyView = emptyView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PaymentMethodsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PaymentMethodsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_payment_methods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PaymentMethodsBinding bind(View rootView) {
        // id always holds the most recently requested id, so the code after the nested ifs knows
        // which view was missing; if payment_methods_notice is absent, id still equals
        // R.id.payment_methods_notice when the chain falls through, and the later ids are never
        // searched.
        int id;
        id = R.id.payment_methods_header;
        TextView headerText = ViewBindings.findChildViewById(rootView, id);
        if (headerText != null) {
            id = R.id.payment_methods_notice;
            TextView noticeText = ViewBindings.findChildViewById(rootView, id);
            if (noticeText != null) {
                id = R.id.payment_methods_info;
                TextView infoText = ViewBindings.findChildViewById(rootView, id);
                if (infoText != null) {
                    id = R.id.payment_methods_refresh;
                    SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
                    if (swipeRefresh != null) {
                        id = R.id.payment_methods_list;
                        PaymentMethodsList paymentMethodsList = ViewBindings.findChildViewById(rootView, id);
                        if (paymentMethodsList != null) {
                            id = R.id.payment_methods_empty;
                            View emptyView = ViewBindings.findChildViewById(rootView, id);
                            if (emptyView != null) {
                                // All six children were found; the root is cast to LinearLayout,
                                // so a root of another type throws ClassCastException here.
                                return new PaymentMethodsBinding((LinearLayout) rootView, headerText, noticeText, infoText, swipeRefresh, paymentMethodsList, emptyView);
                            }
                        }
                    }
                }
            }
        }
        // Any failed lookup falls through to here; the NullPointerException message carries the
        // full resource name of the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
