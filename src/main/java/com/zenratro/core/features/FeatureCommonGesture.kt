/*
 * Keeps one shared gesture detector whose listeners log through the SDK core's logger. The setup
 * that init posts reads coreSdk, so invoke must store it before the main looper runs that task.
 */
package com.zenratro.core.features

import android.os.Handler
import android.os.Looper
import androidx.core.view.GestureDetectorCompat
import com.zenratro.core.DecibelSdkCore
import com.zenratro.core.listeners.DecibelListeners
import kotlinx.coroutines.CoroutineScope

object FeatureCommonGesture {

    private lateinit var sdkSession: CoroutineScope
    /**
     * This is unset until the posted setup runs, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mDetector: GestureDetectorCompat
    private lateinit var coreSdk: DecibelSdkCore

    init {
        // The detector is built on the main thread once the SDK core has been supplied via invoke()
        Handler(Looper.getMainLooper()).post {
            mDetector = GestureDetectorCompat(coreSdk.appContext,
                DecibelListeners.CommonGesturesListenerSimple(coreSdk.logger))
            mDetector.setOnDoubleTapListener(DecibelListeners.CommonGesturesListenerDouble(coreSdk.logger))
        }
    }

    /**
     * Each call replaces the stored core and scope and returns the same singleton.
     */
    operator fun invoke(coreSdk: DecibelSdkCore, sdkSession: CoroutineScope): FeatureCommonGesture {
        this.coreSdk = coreSdk
        this.sdkSession = sdkSession
        return this
    }

}
