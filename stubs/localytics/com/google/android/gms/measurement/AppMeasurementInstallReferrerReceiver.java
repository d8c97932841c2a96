/*
 * Stand-in for Google Play services measurement's install-referrer receiver
 * (com.google.android.gms:play-services-measurement, in its older versions only), which no
 * package registry reached here serves. It sits beside the Localytics stand-in because
 * InstallReferrerReceiver hands each install broadcast to both. Like the real one, it keeps the
 * referrer for the measurement service; here it is only kept in the app's preferences
 * ("measurement", key "referrer").
 */
package com.google.android.gms.measurement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppMeasurementInstallReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (referrer != null) {
            context.getSharedPreferences("measurement", Context.MODE_PRIVATE).edit().putString("referrer", referrer).apply();
        }
    }
}
