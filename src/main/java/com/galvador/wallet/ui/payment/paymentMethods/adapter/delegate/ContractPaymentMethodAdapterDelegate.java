/*
 * Handles every row that is not credit, binding it into the credit delegate's row holder. The
 * description is picked in order: new contract, expired, inactive, card expiry, and finally the
 * provider's label. Only saved primary contracts show the primary mark. When editing is on, saved
 * rows show edit instead of select. A tap on a row passes its item to the selection listener.
 */
package com.galvador.wallet.ui.payment.paymentMethods.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvador.android.payments.api.PaymentContract;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.payment.PaymentHost;
import com.galvador.wallet.ui.payment.paymentMethods.items.CreditPaymentMethodItem;
import com.galvador.wallet.ui.payment.paymentMethods.items.PaymentMethodItem;
import com.galvador.wallet.ui.payment.paymentMethods.list.PaymentMethodsList;

import java.util.List;

import payment.PaymentExpiryChecker;

/**
 * Renders the rows of saved and new contracts: the method's name, whether it is the primary one
 * or has expired, and the edit action (saved contracts, when the list offers editing). A tap on the
 * row selects it.
 */
public class ContractPaymentMethodAdapterDelegate extends
        com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<PaymentMethodItem>> {

    private final PaymentHost host;
    private final PaymentMethodsList.OnMethodSelectedListener selectionListener;
    /**
     * When false, every row shows the select action and none shows edit.
     */
    private final boolean editable;

    public ContractPaymentMethodAdapterDelegate(PaymentHost host, PaymentMethodsList.OnMethodSelectedListener selectionListener,
                                                boolean editable) {
        this.host = host;
        this.selectionListener = selectionListener;
        this.editable = editable;
    }

    @Override
    protected boolean isForViewType(List<PaymentMethodItem> items, int position) {
        // Claims everything that is not credit, so credit rows must be handled by another
        // delegate.
        return !(items.get(position) instanceof CreditPaymentMethodItem);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Reuses the credit delegate's holder class with the preferred-method row layout.
        return new CreditPaymentMethodAdapterDelegate.CreditPaymentViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_preferred_payment_method, parent, false));
    }

    @Override
    protected void onBindViewHolder(List<PaymentMethodItem> items, int position, RecyclerView.ViewHolder holder,
                                    List<Object> payloads) {
        CreditPaymentMethodAdapterDelegate.CreditPaymentViewHolder row = (CreditPaymentMethodAdapterDelegate.CreditPaymentViewHolder) holder;
        PaymentMethodItem item = items.get(position);
        PaymentContract contract = item.getContract();
        boolean saved = !item.getMethod().isNewContract();
        host.resolveMethod(item.getMethod()).into(row.title);
        // Alpha and the delimiter are reset on every bind, because a recycled holder can carry
        // values from an earlier row.
        row.title.setAlpha(1f);
        row.description.setAlpha(1f);
        row.delimiter.setVisibility(View.VISIBLE);
        if (!saved) {
            row.description.setText(R.string.payment_method_new_description);
        } else if (PaymentExpiryChecker.isExpired(contract)) {
            row.description.setText(R.string.payment_methods_expired);
        } else if (!contract.isActive()) {
            row.description.setText(R.string.payment_methods_inactive);
        } else if (contract.getCardDetails() != null) {
            row.description.setText(row.description.getContext().getString(R.string.payment_method_expires,
                    contract.getCardDetails().getExpiryMonth(), contract.getCardDetails().getExpiryYear()));
        } else {
            row.description.setText(host.getLabel(contract.getProvider()));
        }
        // New-contract rows never show the primary mark, and isPrimary is not called for them.
        boolean primary = saved && contract.isPrimary();
        row.primary.setVisibility(primary ? View.VISIBLE : View.GONE);
        row.primaryDash.setVisibility(primary ? View.VISIBLE : View.GONE);
        row.actionEdit.setVisibility(editable && saved ? View.VISIBLE : View.GONE);
        // Edit and select are exclusive. Saved rows in an editable list show edit, and every other
        // row shows select.
        row.actionSelect.setVisibility(editable && saved ? View.GONE : View.VISIBLE);
        // The listener is replaced on each bind and captures this row's item.
        row.rootView.setOnClickListener(view -> selectionListener.onMethodSelected(item));
    }
}
