package com.galvador.wallet.util;

import android.text.TextUtils;

import util.PhoneFormatter;

/**
 * An MSISDN (the number with its country code, with or without "+") as the app shows phone
 * numbers; "" for none.
 */
public final class MsisdnFormatter {

    private MsisdnFormatter() {
    }

    public static String format(String msisdn) {
        if (TextUtils.isEmpty(msisdn)) {
            return "";
        }
        return PhoneFormatter.format(msisdn.startsWith("+") ? msisdn : "+" + msisdn);
    }
}
