package com.galvador.wallet.util;

import android.content.Context;
import android.text.format.DateUtils;

/**
 * Date and time texts of the app, in the device's locale and 12/24-hour setting.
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
     * "Updated" time of synced data: the time of day when it is from today, else date and time.
     */
    public static String formatSyncTime(Context context, long timestamp) {
        int flags = DateUtils.isToday(timestamp)
                ? DateUtils.FORMAT_SHOW_TIME
                : DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_MONTH;
        return DateUtils.formatDateTime(context != null ? context : appContext, timestamp, flags);
    }
}
