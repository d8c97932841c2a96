package com.galvador.wallet.util;

import android.content.Context;

import com.galvador.wallet.R;
import android.text.format.DateUtils;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Dates as the backend sends them (ISO 8601, e.g. "2024-05-01" or "2024-05-01T10:15:00Z") and as
 * the app shows them, in the device's locale and 12/24-hour setting.
 */
public final class DateFormatter {

    private static Context appContext;

    private DateFormatter() {
    }

    /**
     * Keeps the application context for the formatters that need the device settings.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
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

    /**
     * "Updated" time of synced data: the time of day when it is from today, else date and time.
     */
    public static String formatSyncTime(Context context, long timestamp) {
        int flags = DateUtils.isToday(timestamp)
                ? DateUtils.FORMAT_SHOW_TIME
                : DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_MONTH;
        return DateUtils.formatDateTime(context != null ? context : appContext, timestamp, flags);
    }

    /**
     * A date from the backend for display, e.g. "1 Jan 2030"; empty for none, the text as it came
     * when it is no ISO 8601 date.
     */
    public static String formatDate(String value) {
        if (value == null || value.isEmpty()) {
            return "";
        }
        try {
            return DateUtils.formatDateTime(appContext, parse(value).getMillis(),
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
        } catch (IllegalArgumentException e) {
            return value;
        }
    }

    /**
     * How long ago the time was, e.g. "5 minutes ago" ("0 minutes ago" within the first minute).
     */
    public static String formatRelative(Context context, long timestamp) {
        return DateUtils.getRelativeTimeSpanString(timestamp, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * Whole days from today to the date: 0 today, negative once it has passed.
     */
    public static int daysUntil(DateTime date) {
        return Days.daysBetween(LocalDate.now(date.getZone()), date.toLocalDate()).getDays();
    }

    /**
     * The header of a day in a history list: "Today", "Yesterday" or the date ("1 May 2024").
     */
    public static String formatDayHeader(Context context, long timestamp) {
        Context ctx = context != null ? context : appContext;
        if (DateUtils.isToday(timestamp)) {
            return ctx.getString(R.string.date_today);
        }
        if (DateUtils.isToday(timestamp + DateUtils.DAY_IN_MILLIS)) {
            return ctx.getString(R.string.date_yesterday);
        }
        return DateUtils.formatDateTime(ctx, timestamp, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
    }

    public static String formatTime(long timestamp) {
        return DateUtils.formatDateTime(appContext, timestamp, DateUtils.FORMAT_SHOW_TIME);
    }

    public static String formatDate(long timestamp) {
        return DateUtils.formatDateTime(appContext, timestamp, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
    }
}
