/*
 * Feeds a spinner with countries, one text row each. getView and getDropDownView both go through
 * row(), which differs only in the platform layout it inflates for the closed spinner or for the
 * open list.
 */
package com.galvador.wallet.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvador.android.utils.country.Country;

import lib.toolkit.android.ui.adapter.ItemsAdapter;
import shared.lib.core.util.phone.PhoneUtils;

/**
 * The countries of a phone number's country picker: the name and the dialling code ("Netherlands
 * (+31)").
 */
public class CountryAdapter extends ItemsAdapter<Country> {

    public CountryAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return row(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return row(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View row(int position, View convertView, ViewGroup parent, int layout) {
        // A recycled row is reused as it is and only new rows are inflated; the cast works because
        // both platform spinner layouts have a TextView as their root.
        TextView view = (TextView) (convertView != null ? convertView : getInflater().inflate(layout, parent, false));
        Country country = getItem(position);
        // The label is the country name, then the dialling code looked up from its ISO code, with
        // a "+" in front, in parentheses.
        view.setText(country.getName() + " (+" + PhoneUtils.getDialCode(country.getIsoCode()) + ")");
        return view;
    }
}
