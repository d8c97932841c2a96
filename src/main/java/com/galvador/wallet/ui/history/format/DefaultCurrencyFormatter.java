/*
 * Turns currency codes into display signs through java.util.Currency, fixing pounds to the pound
 * sign and taking other signs in their German form. It also picks pounds or euros from a number's
 * prefix, and getFormat and format return the same sign as formatSymbol.
 */
package com.galvador.wallet.ui.history.format;

import android.text.TextUtils;

import java.util.Currency;
import java.util.Locale;

/**
 * Signs from java.util.Currency; numbers of the United Kingdom (44) are charged in pounds, all
 * others in euros.
 */
public class DefaultCurrencyFormatter implements CurrencyFormatter {

    @Override
    public String formatSymbol(String currencyCode) {
        if (TextUtils.isEmpty(currencyCode)) {
            return "";
        }
        try {
            // Uppercased with Locale.US so a device locale such as Turkish cannot alter the
            // letters; an unknown code makes getInstance throw, and the input is then returned as
            // given.
            Currency currency = Currency.getInstance(currencyCode.toUpperCase(Locale.US));
            return "GBP".equals(currency.getCurrencyCode()) ? "£" : currency.getSymbol(Locale.GERMANY);
        } catch (IllegalArgumentException e) {
            return currencyCode;
        }
    }

    @Override
    public String getFormat(String currencyCode) {
        return formatSymbol(currencyCode);
    }

    @Override
    public String getCurrency(String msisdn) {
        // "+44 1234" keeps the digits "441234", which start with 44 and give "£"; a null number or
        // any other prefix gives the euro sign.
        String digits = msisdn == null ? "" : msisdn.replaceAll("[^0-9]", "");
        return formatSymbol(digits.startsWith("44") ? "GBP" : "EUR");
    }

    @Override
    public String format(String currencyCode) {
        return formatSymbol(currencyCode);
    }
}
