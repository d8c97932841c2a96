/*
 * Forwards each install referrer broadcast to two receivers in turn, first the Google measurement
 * referrer receiver and then the Localytics referral receiver, with the same context and intent.
 */
package com.galvador.wallet.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.localytics.android.ReferralReceiver;

public class InstallReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        new com.google.android.gms.measurement.AppMeasurementInstallReferrerReceiver().onReceive(context, intent);
        new ReferralReceiver().onReceive(context, intent);
    }
}
