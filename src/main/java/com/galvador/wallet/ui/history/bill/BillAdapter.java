/*
 * Shows a list of bills as cards in a RecyclerView section. A single delegate claims every Bill
 * item and binds it through PaymentViewHolder, which sets the status, fee, extra charge, amount
 * and button visibility. Pay and download taps go to the BillListener passed in at construction.
 * getTitle gives the section title for a bill: a countdown in days for the current bill when its
 * period date has not passed, otherwise that date.
 */
package com.galvador.wallet.ui.history.bill;

import android.content.Context;
import android.text.TextUtils;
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
import com.galvador.wallet.api.model.Bill;
import com.galvador.wallet.api.model.PostPaidPlan;
import com.galvador.wallet.api.model.SimOnly;
import com.galvador.wallet.billing.BillStatus;
import com.galvador.wallet.ui.history.adapter.HistorySectionAdapter;
import com.galvador.wallet.ui.history.adapter.item.HistoryItem;
import com.galvador.wallet.ui.history.format.CurrencyFormatter;
import com.galvador.wallet.ui.history.format.DefaultCurrencyFormatter;
import com.galvador.wallet.ui.view.BaseCardView;
import com.galvador.wallet.util.DateFormatter;
import com.galvador.wallet.util.MessageFormatter;

import java.util.List;
import ua.MoneyFormatter;

public class BillAdapter extends HistorySectionAdapter {

    /**
     * These five values are fixed for the adapter's life and handed to every holder at bind time,
     * so a new plan or number needs a new adapter.
     */
    private final Context context;
    private final BillListener listener;
    private final String msisdn;
    private final PostPaidPlan plan;
    private final SimOnly simOnly;

    BillAdapter(Context context, BillListener listener, String msisdn, PostPaidPlan plan, SimOnly simOnly) {
        this.context = context;
        this.listener = listener;
        this.msisdn = msisdn;
        this.plan = plan;
        this.simOnly = simOnly;
    }

    @Override
    protected AdapterDelegate<List<HistoryItem>> createDelegates() {
        return new BillDelegate();
    }

    /**
     * Assumes every item is a Bill; any other HistoryItem fails the cast.
     */
    @Override
    public String getTitle(HistoryItem historyItem) {
        Bill bill = (Bill) historyItem;
        if(bill.isCurrentBill()) {
            int days = DateFormatter.daysUntil(DateFormatter.parse(bill.getPeriod()));
            // Zero counts as "due", so a current bill due today gets the plural title with 0. A
            // current bill whose period is 3 days ahead gives the plural form for 3, while one
            // whose period has passed (days is -1 or less) falls back to the formatted date.
            if (days >= 0) {
                return context.getResources().getQuantityString(R.plurals.bills_item_title_next_due, days, days);

            } else {
                return DateFormatter.format(DateFormatter.parse(bill.getPeriod()), "dd MMMM, yyyy");
            }
        } else {
            return DateFormatter.format(DateFormatter.parse(bill.getPeriod()), "dd MMMM, yyyy");
        }
    }

    private class BillDelegate extends AdapterDelegate<List<HistoryItem>> {

        @Override
        protected boolean isForViewType(List<HistoryItem> historyItems, int position) {
            // Claims only Bill items; other item types need another delegate.
            return historyItems.get(position) instanceof Bill;
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            return new PaymentViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_history_bill, parent, false), listener);
        }

        @Override
        protected void onBindViewHolder(List<HistoryItem> items, int position, RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
            Bill bill = (Bill) items.get(position);
            ((PaymentViewHolder) viewHolder).bind(bill, msisdn, plan, simOnly);
        }
    }

    /**
     * Holds the row views and the bill last bound, which the click handlers read.
     */
    class PaymentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.bill_fee)
        TextView paymentFee;

        @BindView(R.id.bill_extra)
        TextView paymentExtra;

        @BindView(R.id.bill_status)
        TextView paymentStatus;

        @BindView(R.id.pay_button)
        TextView payButton;

        @BindView(R.id.download_button)
        TextView downloadButton;

        /**
         * The inflated root is cast to BaseCardView, so the row layout's root must be that type or
         * construction fails.
         */
        BaseCardView card;
        private CurrencyFormatter amountFormatter = new DefaultCurrencyFormatter();

        private Context context;

        private Bill bill;
        private BillListener listener;

        PaymentViewHolder(View itemView, BillListener listener) {
            super(itemView);
            this.card = (BaseCardView) itemView;
            this.context = itemView.getContext();
            this.listener = listener;
            // Runs after the listener is stored, so fields are ready before any bound button can
            // fire.
            ButterKnife.bind(this, itemView);
        }

        public void bind(Bill bill, String msisdn, PostPaidPlan plan, SimOnly simOnly) {
            // A null bill leaves the row showing whatever it showed before.
            if (bill == null) {
                return;
            }
            // Kept so onClickPay and onClickDownload act on the bill currently shown, since
            // holders are reused across positions.
            this.bill = bill;

            this.paymentStatus.setText(
                    MessageFormatter.format(context, R.string.payment_history_status, new Object[]{BillStatus.statusText(context, bill)})
            );

            if (BillStatus.isPayable(bill)) {
                payButton.setVisibility(View.VISIBLE);
            } else {
                payButton.setVisibility(View.GONE);
            }

            // TextUtils.isEmpty treats both null and "" as having no PDF, so the download button
            // is hidden for either.
            if (TextUtils.isEmpty(bill.getPdfUrl())) {
                downloadButton.setVisibility(View.GONE);
            } else {
                downloadButton.setVisibility(View.VISIBLE);
            }

            // The current bill gets a fixed title string; older bills show their id.
            card.setTitle(bill.isCurrentBill() ? context.getString(R.string.bills_item_title_next) : bill.getId());

            // The fee and extra lines need all three: a current bill, a plan and SIM-only data. If
            // any is missing, both lines are hidden.
            if(bill.isCurrentBill() && plan != null && simOnly != null) {
                paymentFee.setVisibility(View.VISIBLE);
                String planMonthly  = MoneyFormatter.formatCurrency(context, plan.getPrice(), plan.getDecimals(), plan.getCurrency(), 0);
                paymentFee.setText(MessageFormatter.format(context, R.string.main_post_paid_monthly, new Object[]{planMonthly}));

                // The extra line appears only when the out-of-bundle charge is positive, and it
                // uses the plan's decimals and currency, not separate values from simOnly.
                if(simOnly.getOutOfBundle() > 0) {
                    paymentExtra.setVisibility(View.VISIBLE);
                    String extra  = MoneyFormatter.formatCurrency(context, simOnly.getOutOfBundle(), plan.getDecimals(), plan.getCurrency(), 0);
                    paymentExtra.setText(MessageFormatter.format(context, R.string.main_post_paid_extra, new Object[]{extra}));
                } else {
                    paymentExtra.setVisibility(View.GONE);
                }
            } else {
                paymentFee.setVisibility(View.GONE);
                paymentExtra.setVisibility(View.GONE);
            }

            // The currency for the amount comes from the msisdn via the formatter, not from the
            // bill.
            card.setRightText(MessageFormatter.formatAmount(bill.getAmount(), amountFormatter.getCurrency(msisdn)));
        }

        @OnClick(R.id.pay_button)
        public void onClickPay() {
            if (bill != null && listener != null) {
                listener.payBill(bill);
            }
        }

        @OnClick(R.id.download_button)
        public void onClickDownload() {
            // Unlike pay, download also needs a non-null PDF URL; an empty string still passes
            // here.
            if (bill != null && bill.getPdfUrl() != null && listener != null) {
                listener.downloadBill(bill);
            }
        }
    }
}
