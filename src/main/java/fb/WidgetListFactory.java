/*
 * Feeds the widget list from the balance store. onDataSetChanged copies the stored balance's
 * bundles into a local list, and the count and rows read that list by position. Each row shows a
 * bundle's name and what is left: byte bundles go through PriceFormatter, other types appear as a
 * plain number. An empty fill-in intent leaves clicks to the list's template.
 */
package fb;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.galvador.wallet.R;
import com.galvador.wallet.api.model.Balance;
import com.galvador.wallet.api.model.MobileBundle;
import com.galvador.wallet.util.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

import ib.BalanceStore;

/**
 * The large widget's list: one row a bundle of the stored balance, its name and what is left
 * (data as a size, minutes and texts as counts). Each row opens the app through the list's
 * template.
 */
public class WidgetListFactory implements RemoteViewsService.RemoteViewsFactory {

    private final Context context;
    private final BalanceStore balanceStore;
    private final List<MobileBundle> bundles = new ArrayList<>();

    /**
     * The intent is not used; rows come only from the balance store.
     */
    public WidgetListFactory(Context context, Intent intent, BalanceStore balanceStore) {
        this.context = context;
        this.balanceStore = balanceStore;
    }

    @Override
    public void onCreate() {
        onDataSetChanged();
    }

    /**
     * Takes the bundles of the balance stored now.
     */
    @Override
    public void onDataSetChanged() {
        // The list is cleared first, so a missing balance or bundle list gives an empty widget
        // instead of old rows.
        bundles.clear();
        Balance balance = balanceStore.getBalance();
        if (balance != null && balance.getBundles() != null) {
            bundles.addAll(balance.getBundles());
        }
    }

    @Override
    public void onDestroy() {
        bundles.clear();
    }

    @Override
    public int getCount() {
        return bundles.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        MobileBundle bundle = bundles.get(position);
        RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.app_widget_list_item);
        row.setTextViewText(R.id.widget_item_name, bundle.getName());
        row.setTextViewText(R.id.widget_item_amount, bundle.getType() == MobileBundle.TYPE_BYTES
                ? PriceFormatter.format(context, bundle.getCurrent(), 2) : String.valueOf(bundle.getCurrent()));
        // The empty fill-in intent adds no extras, so every row opens the same thing through the
        // list's template.
        row.setOnClickFillInIntent(R.id.widget_item_root, new Intent());
        return row;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null leaves the widget host to use its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, and hasStableIds reports false because a refresh can
        // move bundles to other positions.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
}
