package com.galvador.wallet.ui.auth;

import android.os.Build;

import java.io.File;
import java.util.Calendar;

/**
 * What the sign-in screens check about the device and the date.
 */
public final class DeviceChecks {

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk", "/data/local/xbin/su"
    };

    private DeviceChecks() {
    }

    /**
     * A build signed with test keys or an su binary on the device.
     */
    public static boolean isRooted() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Snow falls on the welcome and sign-in screens in December.
     */
    public static boolean isSnowSeason(Calendar now) {
        return now.get(Calendar.MONTH) == Calendar.DECEMBER;
    }
}
