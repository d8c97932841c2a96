/*
 * Supplies the payment section of a history list. Each payment event is grouped under a header
 * that is either a fixed due-payments label or its formatted day. A delegate plugged into the
 * history adapter claims list positions holding PaymentEvent items, inflates rows and builds
 * PaymentViewHolder instances that share this adapter's click listener and labelResolver. Each
 * holder's bind writes the amount, method, type, products, status and reference, and shows a date
 * and pay button only for events PaymentDueRules reports as due. A pay tap sends the bound event
 * to the listener.
 */
package com.galvador.wallet.ui.history.payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvador.wallet.R;
import com.galvador.wallet.api.model.PaymentEvent;
import com.galvador.wallet.rules.PaymentDueRules;
import com.galvador.wallet.ui.history.format.CurrencyFormatter;
import com.galvador.wallet.ui.history.format.DefaultCurrencyFormatter;
import com.galvador.wallet.ui.history.adapter.HistorySectionAdapter;
import com.galvador.wallet.ui.history.adapter.item.HistoryItem;
import com.galvador.wallet.ui.payment.PaymentHost;
import com.galvador.wallet.ui.view.BaseCardView;
import com.galvador.wallet.util.DateFormatter;
import com.galvador.wallet.util.MessageFormatter;

import java.util.List;

public class PaymentHistorySectionAdapter extends HistorySectionAdapter {

    private Context context;
    private PaymentClickListener listener;
    private PaymentHost labelResolver;

    PaymentHistorySectionAdapter(Context context, PaymentClickListener listener, PaymentHost labelResolver) {
        this.context = context;
        this.listener = listener;
        this.labelResolver = labelResolver;
    }

    @Override
    public AdapterDelegate<List<HistoryItem>> createDelegate() {
        return new PaymentItemAdapter();
    }

    @Override
    public String getSectionTitle(HistoryItem item) {
        // Callers must pass a PaymentEvent; any other HistoryItem type fails this cast.
        return getDateHeader((PaymentEvent) item);
    }

    private String getDateHeader(PaymentEvent event) {
        // Every due event gets the same header string whatever its timestamp, so all of them fall
        // under one section; other events are grouped by the day of getTimeMillis.
        if (PaymentDueRules.isPaymentDue(event)) {
            return context.getString(R.string.payment_history_payment_due_payments);
        }
        return DateFormatter.formatDayHeader(context, event.getTimeMillis());
    }

    class PaymentViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each holder has its own formatter, used only in bind to turn the event's currency into
         * the text passed to formatMoney.
         */
        private CurrencyFormatter currencyFormatter = new DefaultCurrencyFormatter();
        private Context context;
        private PaymentEvent event;
        private PaymentClickListener listener;
        private PaymentHost labelResolver;
        private BaseCardView card;

        @BindView(R.id.payment_date)
        TextView paymentDate;
        @BindView(R.id.payment_time)
        TextView paymentTime;
        @BindView(R.id.payment_product)
        TextView paymentProduct;
        @BindView(R.id.payment_status)
        TextView paymentStatus;
        @BindView(R.id.payment_reference)
        TextView paymentReference;
        @BindView(R.id.pay_button)
        TextView payButton;

        PaymentViewHolder(View itemView, PaymentClickListener listener, PaymentHost labelResolver) {
            super(itemView);
            // The inflated row's root view must be a BaseCardView. The amount and method label are
            // written to the card itself rather than to a bound child view.
            this.card = (BaseCardView)itemView;
            this.context = itemView.getContext();
            this.listener = listener;
            this.labelResolver = labelResolver;

            // Fills the @BindView fields from itemView; bind relies on them being set.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Maps the numeric payment method to a label. Code 3 is resolved through labelResolver
         * with the key "sofort" instead of a string resource, and an unlisted code such as 7 falls
         * to the unknown label.
         */
        private String getPaymentMethodLabel(PaymentEvent event) {
            switch (event.getPaymentMethod()) {
                case 0:
                    return context.getString(R.string.payment_history_payment_method_card);
                case 1:
                    return context.getString(R.string.payment_history_payment_method_paypal);
                case 4:
                    return context.getString(R.string.payment_history_payment_method_ideal);
                case 2:
                    return context.getString(R.string.payment_history_payment_method_sepa);
                case 3:
                    return labelResolver.getLabel("sofort");
                default:
                    return context.getString(R.string.payment_history_payment_method_unknown);
            }
        }

        /**
         * Only codes 0 and 1 have their own labels; every other status value, negatives included,
         * shows the unknown label.
         */
        private String getStatusLabel(PaymentEvent event) {
            switch (event.getTransactionStatus()) {
                case 0:
                    return context.getString(R.string.payment_history_status_success);
                case 1:
                    return context.getString(R.string.payment_history_status_failed);
                default:
                    return context.getString(R.string.payment_history_status_unknown);
            }
        }

        /**
         * Codes 0 to 4 each have a type label; any other value gets the unknown type label.
         */
        private String getPaymentTypeLabel(PaymentEvent event) {
            switch (event.getPaymentType()) {
                case 0:
                    return context.getString(R.string.payment_history_payment_type_purchase);
                case 1:
                    return context.getString(R.string.payment_history_payment_type_auto_renew);
                case 2:
                    return context.getString(R.string.payment_history_payment_type_auto_top_up);
                case 3:
                    return context.getString(R.string.payment_history_payment_type_repayment);
                case 4:
                    return context.getString(R.string.payment_history_payment_type_zero_auth);
                default:
                    return context.getString(R.string.payment_history_payment_type_unknown);
            }
        }

        /**
         * Joins product names with ", ". For products A and B the loop builds "A, B, ", and the
         * trim below yields "A, B".
         */
        private String getProductNames(PaymentEvent event) {
            String productNames = "";

            for (PaymentEvent.Product product : event.getProducts()) {
                productNames = productNames
                        .concat(product.getName())
                        .concat(", ");
            }

            // drop the trailing ", " separator
            if (productNames.length() > 2) {
                productNames = productNames.substring(0, productNames.length() - 2);
            }

            // With no products the string stays empty and the length check skips the trim, so an
            // empty string is returned.
            return productNames;
        }

        public void bind(PaymentEvent event) {
            // A null event returns early, so the views and the stored event keep their values from
            // the last bind.
            if (event == null) {
                return;
            }
            // Stored so onClick reports the event this row currently shows.
            this.event = event;
            String time = DateFormatter.formatTime(event.getTimeMillis());
            String moneyAmount = MessageFormatter.formatMoney(event.getMoney().getAmount(),
                    currencyFormatter.format(event.getMoney().getCurrency()));
            card.setRightText(moneyAmount);
            card.setTitle(getPaymentMethodLabel(event));
            paymentTime.setText(MessageFormatter.format(context, R.string.payment_history_template_time, time));
            paymentProduct.setText(MessageFormatter.format(context, R.string.payment_history_product, getPaymentTypeLabel(event), getProductNames(event)));
            paymentStatus.setText(MessageFormatter.format(context, R.string.payment_history_status, getStatusLabel(event)));
            paymentReference.setText(MessageFormatter.format(context, R.string.payment_history_reference, event.getReference()));
            // Both branches set the date and pay button because holders are reused for other rows.
            // Without the else branch, a non-due row could keep a date or pay button left over
            // from a due one.
            if (PaymentDueRules.isPaymentDue(event)) {
                String dateString = DateFormatter.formatDate(event.getTimeMillis());
                paymentDate.setText(dateString);
                paymentDate.setVisibility(View.VISIBLE);
                payButton.setVisibility(View.VISIBLE);
            } else {
                paymentDate.setText("");
                paymentDate.setVisibility(View.GONE);
                payButton.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.pay_button)
        public void onClick() {
            // Guards a click arriving before the first bind, or a holder built with a null
            // listener.
            if (event != null && listener != null) {
                listener.onPaymentClicked(event);
            }
        }
    }

    /**
     * Delegate returned by createDelegate. The list adapter asks it, for each position, whether it
     * handles the item, and then has it create and bind holders.
     */
    class PaymentItemAdapter extends AdapterDelegate<List<HistoryItem>> {

        @Override
        protected boolean isForViewType(List<HistoryItem> items, int position) {
            // Claims a position only when its item is a PaymentEvent, which keeps the casts in
            // onBindViewHolder valid.
            return items.get(position) instanceof PaymentEvent;
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            // Inflated with attachToRoot false so RecyclerView can attach the row itself. Every
            // holder gets the same listener and labelResolver from the outer adapter.
            return new PaymentViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_history_payment, parent, false), listener, labelResolver);
        }

        /**
         * Payloads are ignored, so every bind rewrites the whole row.
         */
        @Override
        protected void onBindViewHolder(List<HistoryItem> items,
                         int position,
                         RecyclerView.ViewHolder holder,
                         List<Object> payloads) {

            ((PaymentViewHolder) holder).bind((PaymentEvent) items.get(position));
        }
    }
}
