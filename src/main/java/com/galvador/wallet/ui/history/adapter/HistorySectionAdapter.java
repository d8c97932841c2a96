/*
 * Flattens a list of history items into rows, putting a header row before each run of items that
 * share a title, and renders them through an AdapterDelegatesManager holding a header delegate
 * plus one delegate from the subclass. setItems rebuilds the rows and redraws everything, and
 * every RecyclerView callback reads that same rows list. A subclass must override one of
 * createDelegates or createDelegate, and one of getTitle or getSectionTitle, because the fallbacks
 * throw.
 */
package com.galvador.wallet.ui.history.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.history.adapter.item.HistoryItem;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A history list in sections: each item goes under the title the subclass gives it, and a header
 * row starts each run of items with the same title. A subclass gives its rows' delegate
 * (createDelegates or createDelegate) and the titles (getTitle or getSectionTitle).
 */
public abstract class HistorySectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Headers and items interleaved in display order; the positions RecyclerView passes index
     * straight into it.
     */
    private final List<HistoryItem> rows = new ArrayList<>();
    private AdapterDelegatesManager<List<HistoryItem>> delegates;

    protected AdapterDelegate<List<HistoryItem>> createDelegates() {
        return createDelegate();
    }

    /**
     * End of the default chain from createDelegates; it throws, so overriding either method is
     * required.
     */
    public AdapterDelegate<List<HistoryItem>> createDelegate() {
        throw new UnsupportedOperationException("the adapter gives createDelegates()");
    }

    public String getTitle(HistoryItem item) {
        return getSectionTitle(item);
    }

    /**
     * Reached only when getTitle is not overridden, and throws unless a subclass overrides it.
     */
    public String getSectionTitle(HistoryItem item) {
        throw new UnsupportedOperationException("the adapter gives getTitle()");
    }

    public void setItems(List<HistoryItem> items) {
        rows.clear();
        String title = null;
        for (HistoryItem item : items) {
            String itemTitle = getTitle(item);
            // A header opens the first row and every change of title, but runs are not merged:
            // titles A, A, B, A give header A, two items, header B, one item, header A, one item.
            // Objects.equals lets a null title match a previous null title.
            if (rows.isEmpty() || !Objects.equals(title, itemTitle)) {
                rows.add(new Section(itemTitle));
                title = itemTitle;
            }
            rows.add(item);
        }
        // The whole list is redrawn, with no diffing.
        notifyDataSetChanged();
    }

    private AdapterDelegatesManager<List<HistoryItem>> delegates() {
        // Built on first use rather than in the constructor, so createDelegates runs against a
        // fully constructed subclass.
        if (delegates == null) {
            delegates = new AdapterDelegatesManager<>();
            // The header delegate is registered first and answers only for Section rows, leaving
            // the other rows to the subclass's delegate.
            delegates.addDelegate(new SectionDelegate());
            delegates.addDelegate(createDelegates());
        }
        return delegates;
    }

    @Override
    public int getItemViewType(int position) {
        return delegates().getItemViewType(rows, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return delegates().onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        delegates().onBindViewHolder(rows, position, holder);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /**
     * A section's header row.
     */
    static final class Section implements HistoryItem {
        final String title;

        Section(String title) {
            this.title = title;
        }
    }

    private static final class SectionDelegate extends AdapterDelegate<List<HistoryItem>> {

        @Override
        protected boolean isForViewType(@NonNull List<HistoryItem> items, int position) {
            return items.get(position) instanceof Section;
        }

        @NonNull
        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_history_section, parent, false)) {
            };
        }

        /**
         * The header layout's root must be a TextView, since itemView is cast to one to show the
         * title.
         */
        @Override
        protected void onBindViewHolder(@NonNull List<HistoryItem> items, int position,
                                        @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
            ((TextView) holder.itemView).setText(((Section) items.get(position)).title);
        }
    }
}
