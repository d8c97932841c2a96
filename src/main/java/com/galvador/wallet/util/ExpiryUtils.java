package com.galvador.wallet.util;

import java.util.Calendar;

/**
 * Card expiries written "MM/YY" (or "M/YYYY"): their month and year, and whether they are still
 * valid.
 */
public final class ExpiryUtils {

    private ExpiryUtils() {
    }

    /**
     * The month (1 to 12); 0 when there is none.
     */
    public static int parseMonth(String expiry) {
        String[] parts = split(expiry);
        return parts.length > 0 ? toInt(parts[0]) : 0;
    }

    /**
     * The full year (two digits count from 2000); 0 when there is none.
     */
    public static int parseYear(String expiry) {
        String[] parts = split(expiry);
        if (parts.length < 2) {
            return 0;
        }
        int year = toInt(parts[1]);
        return year > 0 && year < 100 ? 2000 + year : year;
    }

    /**
     * A month 1 to 12 of this month or later.
     */
    public static boolean isValid(String expiry) {
        int month = parseMonth(expiry);
        int year = parseYear(expiry);
        if (month < 1 || month > 12 || year == 0) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        return year * 12 + month >= now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
    }

    private static String[] split(String expiry) {
        return expiry == null ? new String[0] : expiry.trim().split("/");
    }

    private static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
