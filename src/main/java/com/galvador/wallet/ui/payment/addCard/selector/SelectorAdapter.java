/*
 * Shows a list of selector items as rows that each carry one title, and reports the item of a
 * tapped row to the listener given at construction. Rows are inflated from one layout, and the
 * holder finds their views through ButterKnife.
 */
package com.galvador.wallet.ui.payment.addCard.selector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvador.wallet.R;

import java.util.List;
import lib.monitoring.agent.callback.MonitoringCallback;

public class SelectorAdapter extends RecyclerView.Adapter<SelectorAdapter.SelectorViewHolder> {

    /**
     * Held as passed in, not copied; positions index straight into it.
     */
    private List<SelectorItem> items;
    private OnSelectListener listener;

    SelectorAdapter(List<SelectorItem> items, OnSelectListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(SelectorViewHolder holder, int position) {
        final SelectorItem item = items.get(position);
        holder.titleText.setText(item.getText());
        // A new listener is set on every bind, replacing the one left from the row's earlier item.
        // It captures this item, so a click reports what the row shows.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // click callback tracking: enter before, exit after the handler
                MonitoringCallback.onClickEnter(view);
                try {
                    listener.onSelected(item);
                } finally {
                    // This sits in finally so that the exit call pairs with the enter call even
                    // when the listener throws.
                    MonitoringCallback.onClickExit();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SelectorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_selector,
                viewGroup, false);
        return new SelectorViewHolder(view);
    }

    static class SelectorViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root_layout) ViewGroup rootLayout;
        @BindView(R.id.item_title) TextView titleText;

        SelectorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnSelectListener {
        void onSelected(SelectorItem item);
    }
}
