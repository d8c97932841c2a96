/*
 * Lists auto-renewals as rows followed by one final row for adding a new one, and forwards taps to
 * an AutoRenewListener. getItemCount, getItemViewType and onBindViewHolder agree that every
 * position before the last is a renewal row of type 0 and the last is the add row of type 1. The
 * list and the listener are supplied after construction, through setRenewals and setListener.
 */
package com.galvador.wallet.ui.payment.autoRenew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvador.wallet.R;
import com.galvador.wallet.api.model.AutoRenewInfo;
import com.galvador.wallet.util.DateFormatter;
import com.galvador.wallet.util.MessageFormatter;

import common.core.data.model.product.Product;

import java.util.List;

public class RenewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<AutoRenewInfo> renewals;
    private AutoRenewListener listener;

    @Override
    public int getItemCount() {
        // One extra row is counted for the add entry. With no renewals set the count is 1, so only
        // the add row shows and renewals is never read. Two renewals give a count of 3.
        return renewals != null ? renewals.size() + 1 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder result;

        switch (viewType) {
            case 0: {
                View view = inflater.inflate(R.layout.item_auto_renew_entry, parent, false);
                result = new RenewItemHolder(view);
                break;
            }

            case 1: {
                View view = inflater.inflate(R.layout.item_auto_renew_add_entry, parent, false);
                result = new AddItemHolder(view);
                break;
            }

            default: {
                result = null;
                break;
            }
        }

        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The add row needs no data, so only renewal rows are bound. The type check limits the
        // cast and the list lookup to positions below the last.
        if (holder.getItemViewType() == 0) {
            RenewItemHolder renewItemHolder = (RenewItemHolder) holder;
            AutoRenewInfo renewal = renewals.get(position);

            renewItemHolder.bind(renewal);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // the last row is always the "add" entry
        int result;
        // Example: with two renewals the count is 3, so positions 0 and 1 give type 0 and position
        // 2 gives type 1.
        if (position < getItemCount() - 1) {
            result = 0;
        } else {
            result = 1;
        }
        return result;
    }

    class RenewItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.auto_renew_product_headline) TextView headline;
        @BindView(R.id.auto_renew_status) TextView status;
        @BindView(R.id.auto_renew_date) TextView date;
        @BindView(R.id.auto_renew_switch) SwitchCompat switchView;
        @BindView(R.id.auto_renew_info) View info;

        private Context context;
        private AutoRenewInfo renewal;

        RenewItemHolder(View itemView) {
            super(itemView);

            this.context = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }

        /**
         * Keeps the renewal so the click handlers can read its product and state when a click
         * comes.
         */
        void bind(AutoRenewInfo renewal) {
            this.renewal = renewal;
            headline.setText(MessageFormatter.format(renewal.getProductName()));

            boolean enabled = renewal.isEnabled();

            String dateText = null;
            // The date row is hidden when there is no expiry date. Otherwise its template depends
            // on whether renewal is on.
            if (renewal.getExpiryDate() != null) {
                dateText = DateFormatter.formatDate(renewal.getExpiryDate());
            }

            if (dateText != null) {
                date.setVisibility(View.VISIBLE);
                int dateTemplateResId = enabled ? R.string.auto_renew_item_on_date_template
                        : R.string.auto_renew_item_off_date_template;
                date.setText(context.getString(dateTemplateResId, dateText));
            } else {
                date.setVisibility(View.GONE);
            }

            // The on or off word is uppercased in the default locale before it goes into the
            // template.
            status.setText(context.getString(R.string.auto_renew_item_on_off_template,
                    context.getString(enabled ? R.string.on : R.string.off).toUpperCase()));

            info.setVisibility(renewal.getProduct() != null && renewal.getProduct().getDetails() != null
                    ? View.VISIBLE : View.GONE);

            // The switch shows only for a renewable product. When it is hidden, its checked state
            // is left as it was.
            if (isToggleable(renewal.getProduct())) {
                switchView.setChecked(enabled);
                switchView.setVisibility(View.VISIBLE);
            } else {
                switchView.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.auto_renew_info)
        void onInfoClick() {
            if (listener != null) {
                listener.onInfoRequested(renewal.getProduct());
            }
        }

        /**
         * A tap on the overlay stands in for a tap on the switch, and nothing happens without a
         * listener or a renewable product. If a renewal payment has started, the expiry date goes
         * to the payment request. Otherwise the listener gets the opposite of the current enabled
         * state. This code sets the switch's checked state only in bind.
         */
        @OnClick(R.id.auto_renew_switch_overlay)
        void onSwitchOverlayClick() {
            if (listener == null) {
                return;
            }

            if (isToggleable(renewal.getProduct())) {
                if (renewal.isRenewalPaymentInitiated()) {
                    listener.onRenewalPaymentRequested(renewal.getExpiryDate());
                } else {
                    listener.onSwitchToggled(renewal.getProduct(), !renewal.isEnabled());
                }
            }
        }

        private boolean isToggleable(Product product) {
            return product != null && product.isRenewable();
        }
    }

    class AddItemHolder extends RecyclerView.ViewHolder {

        AddItemHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.auto_renew_add)
        void onAddClick() {
            listener.onAddClicked();
        }
    }

    /**
     * Replaces the list reference and redraws every row, including the add row.
     */
    public void setRenewals(List<AutoRenewInfo> renewals) {
        this.renewals = renewals;
        notifyDataSetChanged();
    }

    public void setListener(AutoRenewListener listener) {
        this.listener = listener;
    }

    public interface AutoRenewListener {

        void onAddClicked();

        void onSwitchToggled(Product product, boolean newState);

        void onInfoRequested(Product product);

        void onRenewalPaymentRequested(String expiryDate);
    }
}
