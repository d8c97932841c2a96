/*
 * Binds the flag image, country name and dial-code text views of one country list row to its
 * holder. ButterKnife.bind in the holder's constructor creates this binding for each inflated row.
 * unbind nulls the three fields and throws IllegalStateException if they were already cleared.
 */
package com.galvador.wallet.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class CountryListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CountryListAdapter.ViewHolder target;

    public CountryListAdapter$ViewHolder_ViewBinding(CountryListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.countryFlag = Utils.findRequiredViewAsType(source, R.id.country_flag, "field 'countryFlag'", ImageView.class);
        target.countryName = Utils.findRequiredViewAsType(source, R.id.country_name, "field 'countryName'", TextView.class);
        // getView writes either a formatted dial code or null into this view, so it must exist
        // even when codes are hidden.
        target.countryCode = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'countryCode'", TextView.class);
    }

    @Override
    public void unbind() {
        CountryListAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.countryFlag = null;
        target.countryName = null;
        target.countryCode = null;
    }
}
