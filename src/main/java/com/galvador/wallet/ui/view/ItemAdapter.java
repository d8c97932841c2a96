/*
 * Base for spinner adapters that keep their own copy of the items and build each row as a single
 * TextView. The subclass fills in the text through bindView. getView and getDropDownView share
 * row(). The drop-down also mirrors isEnabled, so entries a subclass disables look disabled in the
 * open list.
 */
package com.galvador.wallet.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A spinner adapter over a list of items, each shown as one line of text; subclasses say what
 * text an item shows (and may disable items).
 */
public abstract class ItemAdapter<T> extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Owned by the adapter: setItems copies the entries, so later changes to the caller's list are
     * not seen until setItems is called again.
     */
    private final List<T> items = new ArrayList<>();

    public ItemAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    protected abstract void bindView(TextView textView, T item);

    public void setItems(List<T> items) {
        this.items.clear();
        // A null list leaves the adapter empty instead of throwing.
        if (items != null) {
            this.items.addAll(items);
        }
        // Tells the spinner to rebuild its rows from the new contents.
        notifyDataSetChanged();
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
        // The position is the id, so ids are only stable as long as the list does not change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_spinner_item, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View row = row(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent);
        // isEnabled is BaseAdapter's and allows every entry unless a subclass overrides it; the
        // row's enabled state gives disabled entries their greyed look.
        row.setEnabled(isEnabled(position));
        return row;
    }

    private View row(int layout, int position, View convertView, ViewGroup parent) {
        // Any recycled view that is not a TextView is ignored and a fresh row is inflated from the
        // given layout.
        TextView view = convertView instanceof TextView ? (TextView) convertView
                : (TextView) inflater.inflate(layout, parent, false);
        bindView(view, getItem(position));
        return view;
    }
}
