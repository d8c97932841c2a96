package com.galvador.wallet.data;

import android.content.Context;

import com.galvador.android.utils.country.Country;
import com.galvador.wallet.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The countries whose phone numbers the app takes, in the order of the setting "countries" (the
 * first is the default).
 */
public class CountryRepository {

    private final Context context;

    @Inject
    public CountryRepository(Context context) {
        this.context = context;
    }

    public List<Country> getCountries() {
        List<Country> countries = new ArrayList<>();
        for (String isoCode : context.getResources().getStringArray(R.array.countries)) {
            countries.add(new Country(isoCode));
        }
        return countries;
    }
}
