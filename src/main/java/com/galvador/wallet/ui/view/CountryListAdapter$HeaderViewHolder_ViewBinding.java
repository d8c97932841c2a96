/*
 * Binds the single title text view of the country list's section header holder and clears it on
 * unbind. ButterKnife.bind in the holder's constructor finds this class by its name, and
 * CountryListAdapter.getHeaderView writes each section's name into that field.
 */
package com.galvador.wallet.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class CountryListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private CountryListAdapter.HeaderViewHolder target;

    public CountryListAdapter$HeaderViewHolder_ViewBinding(CountryListAdapter.HeaderViewHolder target, View source) {
        this.target = target;

        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'headerTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        CountryListAdapter.HeaderViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.headerTitle = null;
    }
}
