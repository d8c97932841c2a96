/*
 * Feeds integer amounts to a spinner. The base ArrayAdapter inflates and recycles the standard
 * spinner rows, and format then overwrites their text with the money form of each value. setValues
 * swaps the list and setCurrency changes how the same values are shown, and each ends with one
 * redraw.
 */
package com.galvador.wallet.ui.payment.autoTopUp;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

import ua.MoneyFormatter;

/**
 * Amounts (minor units) for a spinner, shown with the currency once it is known.
 */
public class TopUpValueAdapter extends ArrayAdapter<Integer> {

    /**
     * Defaults used until setCurrency is called: two decimals and no symbol.
     */
    private int decimals = 2;
    private String symbol = "";

    public TopUpValueAdapter(Context context) {
        super(context, android.R.layout.simple_spinner_item);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    public void setValues(List<Integer> values) {
        // Stops clear and addAll from each redrawing. The notifyDataSetChanged that follows does a
        // single redraw and, in ArrayAdapter, turns automatic notification back on.
        setNotifyOnChange(false);
        clear();
        addAll(values);
        notifyDataSetChanged();
    }

    public void setCurrency(int decimals, String symbol) {
        this.decimals = decimals;
        this.symbol = symbol;
        notifyDataSetChanged();
    }

    @Override
    public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
        // The base row shows the Integer as plain digits, and format replaces that text.
        android.view.View view = super.getView(position, convertView, parent);
        format(view, position);
        return view;
    }

    @Override
    public android.view.View getDropDownView(int position, android.view.View convertView, android.view.ViewGroup parent) {
        android.view.View view = super.getDropDownView(position, convertView, parent);
        format(view, position);
        return view;
    }

    private void format(android.view.View view, int position) {
        // Only TextView rows are formatted. The standard spinner row layouts used here are
        // TextViews.
        if (view instanceof android.widget.TextView) {
            ((android.widget.TextView) view).setText(MoneyFormatter.format(getContext(), getItem(position), decimals, symbol));
        }
    }
}
