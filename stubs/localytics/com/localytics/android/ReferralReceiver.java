/*
 * Stand-in for Localytics' install-referrer receiver (com.localytics.android:library), which no
 * package registry reached here serves. Like the real one, it keeps the referrer of the install
 * broadcast for the analytics session; here it is only kept in the app's preferences
 * ("localytics", key "referrer").
 */
package com.localytics.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReferralReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (referrer != null) {
            context.getSharedPreferences("localytics", Context.MODE_PRIVATE).edit().putString("referrer", referrer).apply();
        }
    }
}
