/*
 * Renders CreditPaymentMethodItem rows in the payment-methods list as one delegate among several
 * in a RecyclerView adapter. isForViewType claims the rows, onCreateViewHolder inflates the row
 * layout, and onBindViewHolder fills it. Binding resolves the title through the host and checks
 * whether the item's paid balance covers the amount. It then dims the row and hides the select
 * marker when the balance falls short, writes a balance description, and sets a click handler.
 * That handler forwards to the selection listener only when the balance was enough at bind time.
 * The host and the listener are fixed at construction and shared by every row.
 */
package com.galvador.wallet.ui.payment.paymentMethods.adapter.delegate;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import com.galvador.wallet.R;
import com.galvador.wallet.api.model.Balance;
import com.galvador.wallet.api.model.GenericPaymentMethod;
import com.galvador.wallet.ui.payment.PaymentHost;
import com.galvador.wallet.ui.payment.paymentMethods.items.CreditPaymentMethodItem;
import com.galvador.wallet.ui.payment.paymentMethods.items.PaymentMethodItem;
import com.galvador.wallet.ui.payment.paymentMethods.list.PaymentMethodsList;
import com.galvador.wallet.util.AmountUtils;

import com.galvador.wallet.api.model.Money;
import titles.Title;
import core.android.lib.util.FieldTextUtils;

import java.util.List;

import lib.monitoring.agent.callback.MonitoringCallback;
import ua.MoneyFormatter;

public class CreditPaymentMethodAdapterDelegate extends AdapterDelegate<List<PaymentMethodItem>> {

    private PaymentHost host;
    private PaymentMethodsList.OnMethodSelectedListener selectionListener;

    public CreditPaymentMethodAdapterDelegate(PaymentHost host, PaymentMethodsList.OnMethodSelectedListener selectionListener) {
        this.host = host;
        this.selectionListener = selectionListener;
    }

    @Override
    protected boolean isForViewType(List<PaymentMethodItem> items, int position) {
        // Returning true here routes this position to this delegate, which is what makes the casts
        // in onBindViewHolder hold.
        return items.get(position) instanceof CreditPaymentMethodItem;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new CreditPaymentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preferred_payment_method, parent, false));
    }

    @Override
    protected void onBindViewHolder(List<PaymentMethodItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        CreditPaymentViewHolder creditHolder = (CreditPaymentViewHolder) holder;
        CreditPaymentMethodItem item = (CreditPaymentMethodItem) items.get(position);
        GenericPaymentMethod method = item.getMethod();

        // resolveMethod may return null. In that case the title text is cleared by this bind.
        Title methodToHandle = host.resolveMethod(method);
        if (methodToHandle != null) {
            methodToHandle.into(creditHolder.title);
        } else {
            // Clearing the title matters because holders are recycled; without it the row would
            // show the previous item's title.
            creditHolder.title.setText(null);
        }

        // The result drives the alpha, delimiter, description, select marker and click behavior,
        // so all of them always agree for one bind.
        boolean isEnough = hasEnoughBalance(item.getBalance(), item.getAmount());
        creditHolder.title.setAlpha(isEnough ? 1f : 0.5f);
        creditHolder.description.setAlpha(isEnough ? 1f : 0.5f);
        creditHolder.delimiter.setVisibility(isEnough ? View.VISIBLE : View.GONE);
        creditHolder.description.setText(Html.fromHtml(describeBalance(creditHolder.title.getContext(), item.getBalance(), isEnough)));

        // The edit and primary markers are hidden on every bind, since a recycled holder may have
        // shown them for another row.
        creditHolder.actionEdit.setVisibility(View.GONE);
        creditHolder.actionSelect.setVisibility(isEnough ? View.VISIBLE : View.GONE);
        creditHolder.primary.setVisibility(View.GONE);
        creditHolder.primaryDash.setVisibility(View.GONE);
        // A new listener replaces the previous one on each bind and captures this bind's isEnough
        // and item, so a tap acts on the row as it is now displayed.
        creditHolder.rootView.setOnClickListener(view -> {
            MonitoringCallback.onClickEnter(view);
            try {
                notifySelected(isEnough, item, view);
            } finally {
                MonitoringCallback.onClickExit();
            }
        });
    }

    private void notifySelected(boolean isEnough, CreditPaymentMethodItem item, View view) {
        // Taps on a row whose balance is too small are ignored; the keyboard is hidden only for a
        // real selection.
        if (isEnough) {
            FieldTextUtils.hideKeyboard(view);
            selectionListener.onMethodSelected(item);
        }
    }

    /**
     * A null balance counts as enough, so rows without balance data stay selectable.
     */
    private boolean hasEnoughBalance(Balance balance, Money amount) {
        if (balance != null) {
            boolean isEnough;
            Double amountDecimal = AmountUtils.toDouble(amount);
            Double paidDecimal = AmountUtils.scaledToDouble(balance.getPaid(), balance.getDecimals());
            // The null checks short-circuit before unboxing, so a missing value cannot throw and
            // instead counts as enough. For example, paid 15.0 against amount 20.0 gives false,
            // and 20.0 against 20.0 gives true.
            isEnough = paidDecimal == null || amountDecimal == null || paidDecimal >= amountDecimal;
            return isEnough;
        } else {
            return true;
        }
    }

    private String describeBalance(Context context, Balance balance, boolean isEnough) {
        if (balance != null) {
            // The paid amount is formatted from the raw paid value, its decimals and its symbol,
            // then placed into the credit-amount string.
            String value = context.getString(R.string.payment_credit_amount, MoneyFormatter.format(context, balance.getPaid(), balance.getDecimals(), balance.getSymbol()));
            if (!isEnough) {
                // The not-enough note is appended only for short balances, after a spaced dash; it
                // is wrapped in the bold pattern, and Html.fromHtml in the bind renders it.
                value += context.getString(R.string.pattern_bold, context.getString(R.string.spaced_dash) + context.getString(R.string.payment_credit_amount_not_enough));
            }

            return value;
        } else {
            // Without a balance, a fixed credit text is shown instead of an amount.
            return context.getString(R.string.payment_pay_balance_credit);
        }
    }

    /**
     * Holds the row's views; the constructor fills the annotated fields through ButterKnife, so
     * the field types must match the layout or binding throws.
     */
    static class CreditPaymentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.blue_delimiter)
        View delimiter;

        @BindView(R.id.preferred_payment_method_action_edit)
        TextView actionEdit;

        @BindView(R.id.preferred_payment_method_action_select)
        ImageView actionSelect;

        @BindView(R.id.preferred_payment_method_title)
        TextView title;

        @BindView(R.id.preferred_payment_method_description)
        TextView description;

        @BindView(R.id.preferred_payment_method_primary)
        View primary;

        @BindView(R.id.preferred_payment_method_primary_dash)
        View primaryDash;

        @BindView(R.id.preferred_payment_method_layout)
        View rootView;

         CreditPaymentViewHolder(View view) {
            super(view);
            // Binding happens once per holder; the delegate then reuses these fields on every
            // later bind.
            ButterKnife.bind(this, view);
        }
    }
}
