/*
 * Keeps its own list of items, so later changes to a caller's list do not reach the rows.
 * Subclasses draw the rows with the inflater from getInflater().
 */
package lib.toolkit.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list or spinner adapter over a list of items; subclasses make the rows.
 */
public abstract class ItemsAdapter<T> extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<T> items = new ArrayList<>();

    public ItemsAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    protected LayoutInflater getInflater() {
        return inflater;
    }

    /**
     * Replaces the items and redraws the rows.
     */
    public void setItems(List<T> items) {
        // Copies the items instead of keeping the given list. A null list leaves the adapter
        // empty, and notifyDataSetChanged makes the list ask for getCount and its rows again.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        // A copy, so rows change only through setItems.
        return new ArrayList<>(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an item's id changes whenever setItems moves it.
        return position;
    }
}
