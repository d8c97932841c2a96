/*
 * Builds two read-only lookup tables once, when the class loads, and both give a full state name:
 * stateNames is keyed by two-letter postal code, with 51 entries (the 50 states plus "DC" for
 * District of Columbia), and stateAliases is keyed by six older abbreviations. Lookups are exact,
 * case-sensitive string matches, so "ca", or "Calif" without its period, gets null from get.
 */
package com.galvador.wallet.util;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The states of the United States a billing address can name: by their postal code, and by the
 * older abbreviations some stored addresses still carry (both give the state's name).
 */
public final class StateCodes {

    /**
     * The names were put in alphabetical order, and iteration keeps that order.
     */
    public static final Map<String, String> stateNames;
    /**
     * Every value here is also a value of stateNames, so an alias can be traced back to a postal
     * code, e.g. "Tex." to Texas to "TX".
     */
    public static final Map<String, String> stateAliases;

    static {
        // A LinkedHashMap rather than a HashMap, so the put order survives into the unmodifiable
        // view.
        Map<String, String> names = new LinkedHashMap<>();
        names.put("AL", "Alabama");
        names.put("AK", "Alaska");
        names.put("AZ", "Arizona");
        names.put("AR", "Arkansas");
        names.put("CA", "California");
        names.put("CO", "Colorado");
        names.put("CT", "Connecticut");
        names.put("DE", "Delaware");
        names.put("DC", "District of Columbia");
        names.put("FL", "Florida");
        names.put("GA", "Georgia");
        names.put("HI", "Hawaii");
        names.put("ID", "Idaho");
        names.put("IL", "Illinois");
        names.put("IN", "Indiana");
        names.put("IA", "Iowa");
        names.put("KS", "Kansas");
        names.put("KY", "Kentucky");
        names.put("LA", "Louisiana");
        names.put("ME", "Maine");
        names.put("MD", "Maryland");
        names.put("MA", "Massachusetts");
        names.put("MI", "Michigan");
        names.put("MN", "Minnesota");
        names.put("MS", "Mississippi");
        names.put("MO", "Missouri");
        names.put("MT", "Montana");
        names.put("NE", "Nebraska");
        names.put("NV", "Nevada");
        names.put("NH", "New Hampshire");
        names.put("NJ", "New Jersey");
        names.put("NM", "New Mexico");
        names.put("NY", "New York");
        names.put("NC", "North Carolina");
        names.put("ND", "North Dakota");
        names.put("OH", "Ohio");
        names.put("OK", "Oklahoma");
        names.put("OR", "Oregon");
        names.put("PA", "Pennsylvania");
        names.put("RI", "Rhode Island");
        names.put("SC", "South Carolina");
        names.put("SD", "South Dakota");
        names.put("TN", "Tennessee");
        names.put("TX", "Texas");
        names.put("UT", "Utah");
        names.put("VT", "Vermont");
        names.put("VA", "Virginia");
        names.put("WA", "Washington");
        names.put("WV", "West Virginia");
        names.put("WI", "Wisconsin");
        names.put("WY", "Wyoming");
        // The view throws UnsupportedOperationException on put or remove; only this static block
        // ever holds the writable map.
        stateNames = Collections.unmodifiableMap(names);
        Map<String, String> aliases = new LinkedHashMap<>();
        aliases.put("Calif.", "California");
        aliases.put("Mass.", "Massachusetts");
        aliases.put("Penn.", "Pennsylvania");
        aliases.put("Wash.", "Washington");
        aliases.put("Fla.", "Florida");
        aliases.put("Tex.", "Texas");
        stateAliases = Collections.unmodifiableMap(aliases);
    }

    /**
     * Never instantiated; only the static fields are used.
     */
    private StateCodes() {
    }
}
