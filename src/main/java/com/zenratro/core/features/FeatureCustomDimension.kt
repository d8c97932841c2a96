/*
 * Queues a custom dimension for storage against the most recently stored screen. The lookup and
 * save run on the SDK's IO dispatcher inside the session scope, and every call is logged, whether
 * or not anything was saved.
 */
package com.zenratro.core.features

import com.zenratro.common.internal.logic.ScreenInfoDataSource
import com.zenratro.common.internal.models.ScreenInfo
import com.zenratro.core.DecibelSdkCore
import com.zenratro.core.data.models.CustomDimension
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FeatureCustomDimension(
    private val coreSdk: DecibelSdkCore,
    private val sdkSession: CoroutineScope,
    private val screenInfoDataSource: ScreenInfoDataSource
) {

    fun sendCustomDimension(dimension: CustomDimension) {

        // This returns at once and the work runs later, so callers cannot assume the dimension is
        // stored when it returns.
        sdkSession.launch(coreSdk.dispatchers.io) {

            // The latest stored screen; with none, the unnamed ScreenInfo skips the save.
            val screenInfo = screenInfoDataSource.get().values.lastOrNull() ?: ScreenInfo()

            if (screenInfo.name.isNotEmpty()) {


                // Keyed by the screen id, so the dimension attaches to the screen that was stored
                // last.
                coreSdk.realmRepository.saveCollection(
                    screenInfo.id,
                    dimension
                )
            }

            coreSdk.logger.log("🎲 FeatureCustomDimension::sendCustomDimension method called -> screenName: ${screenInfo.name}")
        }

    }
}
