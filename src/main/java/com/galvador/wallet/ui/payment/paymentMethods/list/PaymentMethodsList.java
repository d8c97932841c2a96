package com.galvador.wallet.ui.payment.paymentMethods.list;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvador.wallet.ui.payment.PaymentHost;
import com.galvador.wallet.ui.payment.paymentMethods.adapter.delegate.ContractPaymentMethodAdapterDelegate;
import com.galvador.wallet.ui.payment.paymentMethods.adapter.delegate.CreditPaymentMethodAdapterDelegate;
import com.galvador.wallet.ui.payment.paymentMethods.items.PaymentMethodItem;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of ways to pay: saved contracts, new methods and credit (credit only selectable when the
 * balance covers the amount). The saved methods screen binds it with editing; the payment screen
 * sets it up to pick the way to pay.
 */
public class PaymentMethodsList extends RecyclerView {

    public interface OnMethodSelectedListener {
        void onMethodSelected(PaymentMethodItem item);
    }

    /**
     * The payment screen's choice of a way to pay.
     */
    public interface OnPaymentMethodClickListener {
        void onPaymentMethodClick(hi.PaymentMethod method);
    }

    private ListDelegationAdapter<List<PaymentMethodItem>> adapter;

    public PaymentMethodsList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * The saved methods: each saved contract can be edited.
     */
    public void bind(PaymentHost host, OnMethodSelectedListener listener) {
        attach(host, listener, true);
    }

    /**
     * The payment screen: any row picks the way to pay.
     */
    public void setup(PaymentHost host, OnPaymentMethodClickListener listener) {
        attach(host, item -> {
            if (item instanceof hi.PaymentMethod) {
                listener.onPaymentMethodClick((hi.PaymentMethod) item);
            }
        }, false);
    }

    @SuppressWarnings("unchecked")
    private void attach(PaymentHost host, OnMethodSelectedListener listener, boolean editable) {
        adapter = new ListDelegationAdapter<>(new CreditPaymentMethodAdapterDelegate(host, listener),
                new ContractPaymentMethodAdapterDelegate(host, listener, editable));
        adapter.setItems(new ArrayList<>());
        setAdapter(adapter);
    }

    public void setPaymentMethods(List<? extends PaymentMethodItem> methods) {
        adapter.setItems(new ArrayList<>(methods));
        adapter.notifyDataSetChanged();
    }
}
