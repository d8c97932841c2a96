/*
 * Shows each bolton as a row with a title, an optional description, a price and an on/off switch,
 * and reports switch changes to a BoltonToggleListener by bolton id. setItems swaps in a new list
 * and redraws every row. onBindViewHolder rebuilds every part of a row's state from its bolton, so
 * a recycled row does not keep the previous bolton's text, opacity or listener.
 */
package com.galvador.wallet.ui.payment.bundleExtras;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvador.android.ui.views.TypefaceSwitch;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.planConfigurator.model.Bolton;

import java.util.ArrayList;
import java.util.List;

public class BoltonsAdapter extends RecyclerView.Adapter<BoltonsAdapter.SwitcherVH> {

    /**
     * May stay null; toggles are then ignored.
     */
    private BundleExtrasFragment.BoltonToggleListener listener = null;

    /**
     * Starts empty, so the list shows no rows until setItems is called.
     */
    private List<Bolton> items = new ArrayList<>();

    @Override
    public SwitcherVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SwitcherVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_configurator_switcher_view, parent, false));
    }

    @Override
    public void onBindViewHolder(SwitcherVH vh, int position) {
        final Bolton bolton = items.get(position);

        vh.title.setText(bolton.getTitle());
        // TextUtils.isEmpty treats null and "" alike; either hides the description with GONE so it
        // takes no space.
        if (TextUtils.isEmpty(bolton.getDescription())) {
            vh.description.setVisibility(View.GONE);
        } else {
            vh.description.setVisibility(View.VISIBLE);
            vh.description.setText(bolton.getDescription());
        }
        vh.price.setText(bolton.getPrice());

        // Disabled boltons are dimmed to 60% opacity; the description keeps full opacity.
        float alpha = bolton.isEnabled() ? 1f : 0.6f;
        vh.title.setAlpha(alpha);
        vh.price.setAlpha(alpha);
        vh.switcher.setAlpha(alpha);

        // Remove the listener first, so that updating the checked state
        // does not trigger onCheckedChanged:
        vh.switcher.setOnCheckedChangeListener(null);
        vh.switcher.setChecked(bolton.isActive());
        vh.switcher.setEnabled(bolton.isEnabled());
        // The lambda captures this row's bolton, so a toggle reports the id bound at that time: a
        // row showing id 42 reports onToggled(42, true) when switched on.
        vh.switcher.setOnCheckedChangeListener((toggleButton, isChecked) -> {
            if (listener != null) {
                listener.onToggled(bolton.getId(), isChecked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(BundleExtrasFragment.BoltonToggleListener newListener) {
        listener = newListener;
    }

    public void setItems(List<Bolton> newItems) {
        // The given list is kept, not copied, and notifyDataSetChanged rebinds every row.
        items = newItems;
        notifyDataSetChanged();
    }

    public static class SwitcherVH extends RecyclerView.ViewHolder {

        @BindView(R.id.item_configurator_switcher_root)
        protected View root;
        @BindView(R.id.item_configurator_switcher_title)
        protected TextView title;
        @BindView(R.id.item_configurator_switcher_description)
        protected TextView description;
        @BindView(R.id.item_configurator_switcher_price)
        protected TextView price;
        @BindView(R.id.item_configurator_switcher_switch)
        protected TypefaceSwitch switcher;

        SwitcherVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
