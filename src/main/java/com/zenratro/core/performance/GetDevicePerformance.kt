/*
 * Builds a Performance from the battery sticky broadcast, the processor count and the
 * ActivityManager memory class; invoke() is the entry point, and each battery reading calls
 * registerReceiver again.
 */
package com.zenratro.core.performance

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.zenratro.core.DecibelSdkCore
import com.zenratro.core.data.models.Performance

internal class GetDevicePerformance(private val coreSdk: DecibelSdkCore) {
    /**
     * A null receiver only fetches the sticky battery broadcast once, so each reading fetches it
     * again.
     */
    private var batteryIntent: Intent? = coreSdk.appContext.registerReceiver(
        null,
        IntentFilter(Intent.ACTION_BATTERY_CHANGED)
    )

    private fun detectBatteryLevel(): Double {
        batteryIntent = coreSdk.appContext.registerReceiver(
            null,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )
        // Percentage is level*100/scale, so level 90 on scale 200 gives 45.0; a null broadcast
        // gives -1.0, and the inner return exits the function directly.
        return batteryIntent?.let {
            val level = it.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = it.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            return (level * 100).toDouble() / scale.toDouble()
        } ?: -1.0
    }

    /**
     * && short-circuits, so the battery is re-read only when the RAM, processor and memory-class
     * checks all pass.
     */
    private fun isUnderStress(activityManager: ActivityManager): Boolean =
        !activityManager.isLowRamDevice &&
                Runtime.getRuntime().availableProcessors() >= 4 &&
                activityManager.memoryClass >= 128 &&
                detectBatteryLevel() > 20.0

    operator fun invoke(): Performance {
        val activityManager =
            coreSdk.appContext.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // Falls back to the no-argument Performance when the service is not an ActivityManager;
        // otherwise the battery may be read twice, here and in isUnderStress.
        return activityManager?.let {
            Performance(
                detectBatteryLevel(),
                Runtime.getRuntime().availableProcessors(),
                it.memoryClass,
                isUnderStress(it)
            )
        } ?: Performance()
    }
}
