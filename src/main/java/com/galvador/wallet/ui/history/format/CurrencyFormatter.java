package com.galvador.wallet.ui.history.format;

/**
 * The currency sign that amounts are shown with.
 */
public interface CurrencyFormatter {

    /**
     * The sign of an ISO 4217 currency code ("EUR" gives "€"); an unknown code is shown as is.
     */
    String formatSymbol(String currencyCode);

    /**
     * The format argument of MessageFormatter.formatAmount for a currency code.
     */
    String getFormat(String currencyCode);

    /**
     * The sign of the currency a phone number (international digits) is charged in.
     */
    String getCurrency(String msisdn);

    /**
     * The format argument of MessageFormatter.formatMoney for a currency code.
     */
    String format(String currencyCode);
}
