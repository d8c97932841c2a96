package com.galvador.android.utils.country;

import java.util.Locale;

/**
 * A country by its ISO 3166 code ("NL"); two countries are equal when their codes are.
 */
public class Country {

    private final String isoCode;
    private final int flagResId;

    public Country(String isoCode) {
        this(isoCode, 0);
    }

    public Country(String isoCode, int flagResId) {
        this.isoCode = isoCode;
        this.flagResId = flagResId;
    }

    public String getIsoCode() {
        return isoCode;
    }

    /**
     * What a country picker returns for it: the ISO code.
     */
    public String getValue() {
        return isoCode;
    }

    public String getCode() {
        return isoCode;
    }

    /**
     * The name in the default locale's language, e.g. "Netherlands".
     */
    public String getName() {
        return new Locale("", isoCode).getDisplayCountry();
    }

    /**
     * The flag drawable, or 0 when the country was made without one.
     */
    public int getFlagResId() {
        return flagResId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Country && isoCode.equals(((Country) o).isoCode);
    }

    @Override
    public int hashCode() {
        return isoCode.hashCode();
    }

    @Override
    public String toString() {
        return getName();
    }
}
