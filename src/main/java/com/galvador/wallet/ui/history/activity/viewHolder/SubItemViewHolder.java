/*
 * Shows one per-account line under a charge card: bind formats the item with
 * ChargeUtils.describeItem, fills the charges_history_template string with the item's account and
 * that text, and sets the result wrapped in FormattedText.
 */
package com.galvador.wallet.ui.history.activity.viewHolder;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvador.wallet.R;
import com.galvador.wallet.api.model.ChargeEvent;
import com.galvador.wallet.charges.ChargeUtils;
import com.galvador.wallet.ui.history.format.CurrencyFormatter;
import com.galvador.wallet.util.FormattedText;

public class SubItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.user_activity_account)
    TextView account;

    /**
     * Package-private, so only classes in this package, such as ItemViewHolder, create it;
     * ItemViewHolder keeps each one in its child view's tag.
     */
    SubItemViewHolder(final View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    void bind(ChargeEvent.Item item, CurrencyFormatter formatter) {
        Resources resources = itemView.getResources();
        String itemFormatted = ChargeUtils.describeItem(itemView.getContext(), item, formatter);
        account.setText(new FormattedText(resources.getString(R.string.charges_history_template, item.getAccount(), itemFormatted)));
    }
}
