/*
 * Turns the presenter's items into a flat list of four row kinds: a Summary marker, day-header
 * strings, ChargeEvent rows and a Loading marker. Each setter stores its input and calls rebuild,
 * which applies the current ChargesFilter again and regroups the charges by day. getItemViewType
 * and onBindViewHolder then choose the row kind by the object's class. The loading row drives
 * paging through Listener, and ChargesFilterApplier lets the screen change the filter and rebuild.
 */
package com.galvador.wallet.ui.history.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvador.wallet.R;
import com.galvador.wallet.api.model.ChargeEvent;
import com.galvador.wallet.contacts.ContactNames;
import com.galvador.wallet.ui.history.activity.ChargesFilter;
import com.galvador.wallet.ui.history.activity.viewHolder.ItemViewHolder;
import com.galvador.wallet.ui.history.activity.viewHolder.SectionViewHolder;
import com.galvador.wallet.ui.history.adapter.item.HistoryItem;
import com.galvador.wallet.ui.history.format.CurrencyFormatter;
import com.galvador.wallet.util.DateFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import shared.lib.core.util.phone.PhoneUtils;

/**
 * The charges list: a summary card, the charges the filter lets through under a header per day,
 * and at the end a row that loads the next page (or offers a retry).
 */
public class ActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_SUMMARY = 0;
    private static final int TYPE_SECTION = 1;
    private static final int TYPE_ITEM = 2;
    /**
     * The view types match the four kinds of object rows can hold, and getItemViewType maps each
     * row to one of them.
     */
    private static final int TYPE_LOADING = 3;

    /**
     * The screen's part: the end of the list was reached, or a failed page is asked for again.
     */
    public interface Listener {
        void onLoadMore();

        void retryLoad();
    }

    /**
     * How the summary's amount is styled around its currency sign.
     */
    public interface AmountStyle {
        CharSequence style(CharSequence amount, String currencySign);
    }

    private final Context context;
    private final AmountStyle amountStyle;
    private final CurrencyFormatter currencyFormatter;
    private final Listener listener;
    /**
     * Read once when the adapter is made; every item holder gets this country and its dial code.
     */
    private final String countryCode = Locale.getDefault().getCountry();
    private final List<HistoryItem> items = new ArrayList<>();
    /**
     * Derived from items, the summary, the filter and loadingMore; only rebuild changes it.
     */
    private final List<Object> rows = new ArrayList<>();
    private final ChargesFilterApplier filter = new ChargesFilterApplier();
    /**
     * Numbers show without names until updateCharges supplies them.
     */
    private ContactNames contactNames = ContactNames.EMPTY;
    private String summaryHeader;
    private String summaryTitle;
    private boolean loadingMore;

    public ActivityAdapter(Context context, AmountStyle amountStyle, CurrencyFormatter currencyFormatter, Listener listener) {
        this.context = context;
        this.amountStyle = amountStyle;
        this.currencyFormatter = currencyFormatter;
        this.listener = listener;
    }

    public ChargesFilterApplier getFilter() {
        return filter;
    }

    public void setSummary(String headerText, String cardTitleText) {
        summaryHeader = headerText;
        summaryTitle = cardTitleText;
        rebuild();
    }

    public void setItems(List<HistoryItem> newItems) {
        items.clear();
        items.addAll(newItems);
        rebuild();
    }

    public void updateCharges(ContactNames names) {
        contactNames = names;
        // Names change how rows look, not which rows exist, so the rows are rebound without a
        // rebuild.
        notifyDataSetChanged();
    }

    public void setLoadingMore(boolean enabled) {
        loadingMore = enabled;
        rebuild();
    }

    private void rebuild() {
        rows.clear();
        // The summary row appears only after setSummary gave a non-null title.
        if (summaryTitle != null) {
            rows.add(new Summary());
        }
        String day = null;
        for (HistoryItem item : items) {
            // Items that are not ChargeEvents, or that the filter rejects, get no row.
            if (!(item instanceof ChargeEvent) || !filter.current.matches((ChargeEvent) item)) {
                continue;
            }
            ChargeEvent charge = (ChargeEvent) item;
            String header = DateFormatter.formatDayHeader(context, charge.getTimeMillis());
            // A header is added when the day text differs from that of the previous kept charge:
            // charges on Mon, Mon, Sun give Mon, c1, c2, Sun, c3. Only the previous charge is
            // compared, so a day that comes back later gets a second header.
            if (!Objects.equals(day, header)) {
                rows.add(header);
                day = header;
            }
            rows.add(charge);
        }
        if (loadingMore) {
            rows.add(new Loading());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Object row = rows.get(position);
        if (row instanceof Summary) {
            return TYPE_SUMMARY;
        }
        if (row instanceof String) {
            return TYPE_SECTION;
        }
        // rebuild adds only the four row kinds, so the remaining case is a ChargeEvent.
        return row instanceof Loading ? TYPE_LOADING : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_SECTION:
                return new SectionViewHolder(inflater.inflate(R.layout.item_user_activity_section, parent, false));
            case TYPE_ITEM:
                return new ItemViewHolder(inflater.inflate(R.layout.item_user_activity, parent, false),
                        countryCode, PhoneUtils.getDialCode(countryCode));
            case TYPE_SUMMARY:
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_user_activity_summary, parent, false)) {
                };
            default:
                View loading = inflater.inflate(R.layout.item_user_activity_loading, parent, false);
                // Tapping the loading row asks for the failed page again; binding the row already
                // asks for the next page.
                loading.setOnClickListener(v -> listener.retryLoad());
                return new RecyclerView.ViewHolder(loading) {
                };
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        // The currency sign styled here is the one the formatter gives for EUR.
        if (row instanceof Summary) {
            ((TextView) holder.itemView.findViewById(R.id.user_activity_summary_header)).setText(summaryHeader);
            ((TextView) holder.itemView.findViewById(R.id.user_activity_summary_title))
                    .setText(amountStyle.style(summaryTitle, currencyFormatter.getFormat("EUR")));
        } else if (row instanceof String) {
            ((SectionViewHolder) holder).bind((String) row);
        } else if (row instanceof ChargeEvent) {
            ((ItemViewHolder) holder).bind((ChargeEvent) row, true, currencyFormatter, contactNames);
        } else if (row instanceof Loading) {
            // The end of the list is on screen: the next page is asked for after this layout.
            holder.itemView.post(listener::onLoadMore);
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /**
     * The filter of the list, with the sort the list keeps (newest first is the only one).
     */
    public class ChargesFilterApplier {

        public static final int SORT_NEWEST_FIRST = 0;

        private ChargesFilter current = ChargesFilter.ALL;
        private int sort = SORT_NEWEST_FIRST;

        /**
         * With notify false the filter and sort are only stored and take effect at the next
         * rebuild; with true the rows are rebuilt now.
         */
        public void apply(ChargesFilter filter, int sort, boolean notify) {
            this.current = filter;
            this.sort = sort;
            if (notify) {
                rebuild();
            }
        }

        public int getCurrentSort() {
            return sort;
        }
    }

    /**
     * Marker rows; rebuild makes new instances, and only their class matters.
     */
    private static final class Summary {
    }

    private static final class Loading {
    }
}
