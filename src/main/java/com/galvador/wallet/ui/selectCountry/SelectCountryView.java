package com.galvador.wallet.ui.selectCountry;

import com.galvador.android.utils.country.Country;

import java.util.List;

/**
 * The country list as its presenter drives it.
 */
public interface SelectCountryView {

    /**
     * currentIndex is the position of the country already chosen, or -1.
     */
    void showCountries(List<Country> countries, boolean showCode, int currentIndex);

    void returnCountry(Country country);
}
