/*
 * Stores a device-performance snapshot for the current screen: save() returns at once, while a
 * coroutine on sdkSession reads GetDevicePerformance and hands the result to the realm repository.
 */
package com.zenratro.core.performance

import com.zenratro.common.internal.logic.ScreenInfoDataSource
import com.zenratro.core.DecibelSdkCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DevicePerformance(
    private val coreSdk: DecibelSdkCore,
    private val sdkSession: CoroutineScope,
    private val getDevicePerformance: GetDevicePerformance,
    private val screenInfoDataSource: ScreenInfoDataSource
) {
    fun save() {
        coreSdk.logger.log("savePerformance method called.")
        sdkSession.launch {
            val deviceCapabilities = getDevicePerformance()
            coreSdk.logger.log("device performance ->  battery level: ${deviceCapabilities.bl} isUnderStress: ${deviceCapabilities.s}")

            // Uses the first key of screenInfoDataSource as the screen id; first() throws if that
            // map is empty, and the throw happens inside the coroutine rather than in save().
            coreSdk.realmRepository.saveCollection(
                screenInfoDataSource.get().keys.first().toLong(),
                deviceCapabilities
            )
        }
    }
}
