package com.galvador.wallet.util;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Dates as the backend sends them (ISO 8601, e.g. "2024-05-01" or "2024-05-01T10:15:00Z") and as
 * the app shows them.
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    /**
     * Parses an ISO 8601 date or date-time; throws IllegalArgumentException for anything else.
     */
    public static DateTime parse(String value) {
        return ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(value);
    }

    public static String format(DateTime dateTime, String pattern) {
        return DateTimeFormat.forPattern(pattern).print(dateTime);
    }
}
