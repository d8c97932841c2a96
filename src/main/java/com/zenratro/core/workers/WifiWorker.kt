/*
 * Runs NetworkStack's Wi-Fi connectivity check on a background worker thread, then reports success
 * regardless of what that check returns.
 */
package com.zenratro.core.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenratro.core.networking.NetworkStack

class WifiWorker(
    private val context: Context,
    parameters: WorkerParameters,
) : Worker(context, parameters) {
    override fun doWork(): Result {
        NetworkStack.isWifiConnected(context)
        return Result.success()
    }
}
