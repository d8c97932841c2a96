/*
 * Shows one row per renewable item followed by one note row about the payment method, or only a
 * reload row when setData received null items. getItemCount and getItemViewType both branch on
 * whether data is null, and onBindViewHolder works out the type again for each position, so the
 * three must stay in step. Item rows bind through ItemHolder, which passes row taps and switch
 * taps to the listener set with setListener. Note rows share one layout, and their text depends on
 * the row type and on the methods list.
 */
package com.galvador.wallet.ui.payment.autoRenew;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galvador.android.payments.api.Product;
import com.galvador.wallet.R;
import com.galvador.wallet.api.model.AutoRenewInfo;
import com.galvador.wallet.ui.payment.paymentMethods.items.PaymentMethodItem;

import java.util.List;

import la.ContractFormatter;
import lh.AutoRenewItem;

/**
 * The bundles that can renew, each with its switch, then the method renewals pay with; a list
 * that could not be loaded shows one row to load it again.
 */
public class AutoRenewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callbacks for the host screen. Every call site checks for a null listener, so rows do
     * nothing until setListener is called.
     */
    public interface AutoRenewAdapterListener {
        void onContractSelected(Product renewal);

        void onRenewToggled(AutoRenewInfo info, boolean checked);

        void onReloadRequested();
    }

    /**
     * View types: a renewable item, the note after the items, and the single row shown when data
     * is null.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_METHOD = 1;
    private static final int TYPE_RELOAD = 2;

    /**
     * Null means loading failed. It is replaced only through setData.
     */
    private List<AutoRenewItem> data;
    /**
     * May be null or empty, and the note then shows the no-payment-method text. Otherwise only its
     * first entry is described.
     */
    private List<PaymentMethodItem> methods;
    private AutoRenewAdapterListener listener;

    public void setListener(AutoRenewAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Null data: the list could not be loaded.
     */
    public void setData(List<AutoRenewItem> data, List<PaymentMethodItem> methods) {
        this.data = data;
        this.methods = methods;
        // A full redraw is needed because both the count and the type at each position can change,
        // for example from one reload row to three items plus a note.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra row follows the items. With 3 items the count is 4, so positions 0 to 2 are
        // items and 3 is the note. With null data the count is 1, the reload row.
        return data == null ? 1 : data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (data == null) {
            return TYPE_RELOAD;
        }
        // With data.size() == 3, positions 0 to 2 give TYPE_ITEM and position 3 gives TYPE_METHOD.
        // An empty list yields a single row, position 0, which is the method note.
        return position < data.size() ? TYPE_ITEM : TYPE_METHOD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_ITEM) {
            return new ItemHolder(inflater.inflate(R.layout.item_auto_renew, parent, false));
        }
        // The method note and the reload row both inflate the note layout. onBindViewHolder casts
        // the layout's root to TextView, so that root must be a TextView.
        View view = inflater.inflate(R.layout.item_auto_renew_note, parent, false);
        if (viewType == TYPE_RELOAD) {
            // Only the reload row gets a click listener. The method note does not respond to taps.
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onReloadRequested();
                }
            });
        }
        // A holder with no fields of its own. The text is set straight on itemView at bind time.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the position and the current data, not read from the
        // holder. Both agree as long as data has not changed since the holder was created.
        int type = getItemViewType(position);
        if (type == TYPE_ITEM) {
            ((ItemHolder) holder).bind(data.get(position));
        } else {
            TextView note = (TextView) holder.itemView;
            if (type == TYPE_RELOAD) {
                note.setText(R.string.auto_renew_reload);
            } else if (methods == null || methods.isEmpty()) {
                note.setText(R.string.auto_renew_no_payment_method);
            } else {
                // Only the first method in the list is described. The rest are not shown.
                note.setText(note.getContext().getString(R.string.auto_renew_paid_with,
                        ContractFormatter.describe(note.getContext(), methods.get(0).getContract())));
            }
        }
    }

    /**
     * Inner rather than static, so its click handlers can read the adapter's current listener.
     */
    class ItemHolder extends RecyclerView.ViewHolder {

        private final TextView name;
        private final TextView status;
        private final SwitchCompat toggle;
        /**
         * The row's item, replaced on every bind. The handlers read it at tap time, so a recycled
         * row reports the item it shows now.
         */
        private AutoRenewItem item;

        ItemHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.auto_renew_item_name);
            status = itemView.findViewById(R.id.auto_renew_item_status);
            toggle = itemView.findViewById(R.id.auto_renew_item_switch);
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onContractSelected(item.getProduct());
                }
            });
            // a tap asks for the change; the switch shows the renewal as loaded until it is made
            toggle.setOnClickListener(v -> {
                // At click time the switch has already flipped, so the user's choice is read here,
                // before the switch is reset.
                boolean checked = toggle.isChecked();
                // For example, tapping a renewal that is off sends checked = true, but the switch
                // goes back to off. It only changes once a later bind brings an item whose
                // isEnabled is true.
                toggle.setChecked(item.isEnabled());
                if (listener != null) {
                    listener.onRenewToggled(item.getInfo(), checked);
                }
            });
        }

        void bind(AutoRenewItem item) {
            this.item = item;
            name.setText(item.getProduct().getName());
            // A null price becomes an empty string, so the status never shows the text "null".
            String price = item.getProduct().getPrice() != null ? item.getProduct().getPrice() : "";
            // Enabled items wrap the price in the renews text. Disabled items show the bare price,
            // which is empty when there is none.
            status.setText(item.isEnabled()
                    ? itemView.getContext().getString(R.string.auto_renew_item_renews, price)
                    : price);
            // setChecked does not trigger the switch's OnClickListener, so binding never reports a
            // toggle.
            toggle.setChecked(item.isEnabled());
        }
    }
}
