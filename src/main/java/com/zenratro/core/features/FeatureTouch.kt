/*
 * Saves the touch events collected for a screen. invoke stores the core, scope and touch event
 * source in lateinit fields, so it must run before track. track looks up the events by screen id
 * and passes them to the repository under that id. The map translates numeric touch action keys
 * into patch type strings.
 */
package com.zenratro.core.features

import com.zenratro.common.enums.PatchType
import com.zenratro.core.DecibelSdkCore
import com.zenratro.core.event.TouchEventDataSource
import kotlinx.coroutines.CoroutineScope

object FeatureTouch {
    private lateinit var coreSdk: DecibelSdkCore
    private lateinit var sdkSession: CoroutineScope
    private lateinit var touchEventDataSource: TouchEventDataSource

    operator fun invoke(
        coreSdk: DecibelSdkCore,
        sdkSession: CoroutineScope,
        touchEventDataSource: TouchEventDataSource
    ) : FeatureTouch {
        coreSdk.logger.log("invoke FeatureTouch")
        FeatureTouch.coreSdk = coreSdk
        FeatureTouch.sdkSession = sdkSession
        FeatureTouch.touchEventDataSource = touchEventDataSource
        return this
    }

    /**
     * This is a suspend function rather than a launcher, so it runs in the caller's coroutine;
     * endScreen calls it before saving the screen end.
     */
    suspend fun track(screenId: Long) {
        touchEventDataSource[screenId].let { touchEvents ->
            coreSdk.logger.log("🎯 FeatureTouch::track method called for screenId $screenId events $touchEvents ")
            coreSdk.realmRepository.saveCollections(screenId, touchEvents)
        }
    }

    /**
     * Keys 0 to 3 map to begin, end, move and end (a cancel); any other key gives null.
     */
    val map: Map<Int, String> = mapOf(
        0 to PatchType.TOUCH_BEGIN.value,
        1 to PatchType.TOUCH_END.value,
        2 to PatchType.TOUCH_MOVE.value,
        3 to PatchType.TOUCH_END.value,
    )
}
