/*
 * Shows a vertical list of alerts that starts with only the first one plus a toggle row, which
 * expands to reveal the rest and collapses back. setItems stores the list and listener, and
 * rebuildItems recreates the first item and, for two or more alerts, a ToggleHolder whose click
 * calls toggleExpanded. The container and the holder share the expanded flag: true means the short
 * layout with an "N more" label, false means all items are shown with a close label.
 */
package com.galvador.wallet.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.galvador.wallet.R;

import java.util.Arrays;
import java.util.List;

import presentation.Alert;

import databinding.ViewAlertsToggleBinding;

public class AlertsContainer extends LinearLayout {

    private ToggleHolder toggle;
    private boolean expanded = true;
    private List<Alert> items;
    private ItemListener listener;

    public AlertsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Inflates without attaching so the caller picks the index. With no listener the label keeps
     * its layout text and the row gets no click handler, which is why onItemClicked can call the
     * listener without a null check.
     */
    private View createItemView(Alert item) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_alert_container_item, this, false);
        TextView label = view.findViewById(R.id.sim_banner);
        if (listener != null) {
            label.setText(listener.getLabelRes(item));
            view.setOnClickListener(v -> onItemClicked(item, v));
        }
        return view;
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        // Only in the layout editor: two sample alerts, so the preview shows one item and a
        // toggle.
        if (isInEditMode()) {
            items = Arrays.asList(new Alert(3), new Alert(4));
            rebuildItems();
        }
    }

    /**
     * Resets to the short layout. Example: 3 alerts give [item0, toggle], 1 alert gives [item0]
     * with no toggle, and an empty list gives no children. Needs a non-null list.
     */
    private void rebuildItems() {
        removeAllViews();
        int count = items.size();
        for (int i = 0; i < 1 && i < count; i ++) {
            addView(createItemView(items.get(i)));
        }
        toggle = null;
        expanded = true;
        if (count > 1) {
            ViewAlertsToggleBinding binding = ViewAlertsToggleBinding.inflate(LayoutInflater.from(getContext()), this, true);
            toggle = new ToggleHolder(binding);
        }
    }

    private void onItemClicked(Alert item, View view) {
        listener.onItemSelected(item);
    }

    /**
     * The toggle is always the last child. Expanding 3 alerts inserts item1 at 1 and item2 at 2,
     * giving [item0, item1, item2, toggle]. Collapsing removes from index 2 down to 1, so the
     * lower indices stay valid while views are removed.
     */
    private void toggleExpanded() {
        int count = items.size();
        if (expanded) {
            if (count > 1) {
                for (int i = 1; i < count; i ++) {
                    addView(createItemView(items.get(i)), i);
                }
            }
        } else {
            if (count > 1) {
                for (int i = count - 1; i > 0; i --) {
                    removeViewAt(i);
                }
            }
        }
        expanded = !expanded;
        if (toggle != null) {
            toggle.updateLabel();
        }
    }

    class ToggleHolder {
        private final ViewAlertsToggleBinding binding;

        ToggleHolder(ViewAlertsToggleBinding binding) {
            this.binding = binding;
            binding.toggleText.setOnClickListener(this::onToggleClick);
            updateLabel();
        }

        private void setEndIcon(@DrawableRes int resId) {
            androidx.core.widget.TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(binding.toggleText, 0, 0, resId, 0);
        }

        private void onToggleClick(View view) {
            toggleExpanded();
        }

        void updateLabel() {
            if (expanded) {
                // Number of hidden alerts: 4 alerts give 3, which is combined with the more string
                // through pattern_space.
                int count = items.size() - 1;
                binding.toggleText.setText(getContext().getString(R.string.pattern_space, String.valueOf(count), getContext().getString(R.string.more)));
                setEndIcon(R.drawable.ic_arrow_down_light);
            } else {
                binding.toggleText.setText(R.string.close);
                setEndIcon(R.drawable.v_ic_arrow_up_light);
            }
        }
    }

    public void setItems(List<Alert> value, ItemListener listener) {
        this.listener = listener;
        items = value;
        rebuildItems();
    }

    public interface ItemListener {
        void onItemSelected(Alert item);
        @StringRes int getLabelRes(Alert item);
    }
}
