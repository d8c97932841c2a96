package com.galvador.wallet.ui.selectCountry;

import android.content.Context;
import android.text.TextUtils;

import com.galvador.android.utils.country.Country;
import com.galvador.wallet.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import shared.lib.core.util.phone.PhoneUtils;

/**
 * Lists the countries to choose from: with their calling codes (for a phone number) every
 * country that has one, else the countries the app serves (R.array.select_country_markets).
 * Both are sorted by name in the user's language.
 */
public class SelectCountryPresenter {

    private final Context context;
    private final SelectCountryView view;

    @Inject
    public SelectCountryPresenter(Context context, SelectCountryView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * iso is the country chosen before (any case), or null.
     */
    public void start(boolean showCode, String iso) {
        List<Country> countries = new ArrayList<>();
        String[] codes = showCode ? Locale.getISOCountries()
                : context.getResources().getStringArray(R.array.select_country_markets);
        for (String code : codes) {
            if (!showCode || !TextUtils.isEmpty(PhoneUtils.getDialCode(code))) {
                countries.add(new Country(code));
            }
        }
        Collator collator = Collator.getInstance();
        Collections.sort(countries, (a, b) -> collator.compare(a.getName(), b.getName()));

        int currentIndex = TextUtils.isEmpty(iso) ? -1
                : countries.indexOf(new Country(iso.trim().toUpperCase(Locale.US)));
        view.showCountries(countries, showCode, currentIndex);
    }

    public void onCountrySelected(Country country) {
        if (country != null) {
            view.returnCountry(country);
        }
    }
}
