/*
 * Tracks one fragment as a screen. On resume it assigns a fresh nanosecond screenId, stores a
 * ScreenInfo linking it to the host activity's screen id, starts the screen and requests a
 * screenshot; on pause it ends the screen. While the host activity is mid-transition, the
 * screenshot waits for onTransitionEnd through window transition listeners, which onPause removes
 * again. onStop hands the screen name back to the core.
 */
package com.zenratro.core.observers

import android.os.Build
import android.transition.Transition
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.zenratro.common.enums.ScreenType
import com.zenratro.common.extensions.addTransitionListeners
import com.zenratro.common.extensions.removeTransitionListeners
import com.zenratro.common.internal.adapters.DecibelTransitionListenerAdapter
import com.zenratro.common.internal.logic.ScreenInfoDataSource
import com.zenratro.common.internal.models.ScreenInfo
import com.zenratro.core.DecibelSdkCore
import com.zenratro.core.features.FeatureScreen
import com.zenratro.core.features.FeatureSessionReplay

import java.util.Date

internal class FragmentLifecycleObserver constructor(
    private val sdkCore: DecibelSdkCore,
    private val screen: String,
    private val view: View? = null,
    private val activity: FragmentActivity?,
    private val screenInfoDataSource: ScreenInfoDataSource,
    private val featureSessionReplay: FeatureSessionReplay,
) : DecibelTransitionListenerAdapter(), LifecycleObserver {

    /**
     * Zero until the first onResume, which sets it to System.nanoTime(); each later resume
     * replaces it with a new key into screenInfoDataSource.
     */
    private var screenId: Long = 0

    /**
     * Name of the screen already captured after a transition; since screen never changes, only the
     * first onTransitionEnd of this observer takes a screenshot.
     */
    private var lastScreen = ""

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        sdkCore.logger.log("Fragment observer -> onCreate method called $screen")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        sdkCore.logger.log("Fragment observer -> onDestroy method called $screen")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        sdkCore.logger.log("Fragment observer -> onPause method called $screen")

        activity?.window?.removeTransitionListeners(this)
        // Looks the record up by screen name, not by the screenId stored in onResume.
        FeatureScreen.endScreen(screenInfoDataSource[screen].id, screen, System.nanoTime())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        sdkCore.logger.log("Fragment observer -> onResume method called $screen")
        screenId = System.nanoTime()
        // The parent id is the id of the ScreenInfo stored under the activity's simple class name,
        // as a string; with no activity it is an empty string.
        screenInfoDataSource.put(screenId, ScreenInfo(screenId, screen, ScreenType.FRAGMENT, activity?.let { screenInfoDataSource[it.javaClass.simpleName].id.toString() } ?: ""))
        FeatureScreen.startScreen(screenId, screen, Date().time)

        if (activity != null) {
            // While an activity transition runs, the screenshot is taken once it ends.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || activity.isActivityTransitionRunning)
            ) {
                // The condition reduces to API O or later with a transition running; below O it is
                // false without calling isActivityTransitionRunning, so those devices take the
                // immediate-screenshot branch.
                sdkCore.logger.log("Fragment observer -> isActivityTransitionRunning true")
                activity.window.addTransitionListeners(this)
            } else {
                sdkCore.logger.log("Fragment observer -> isActivityTransitionRunning false")
                featureSessionReplay.makeScreenshot(screenId, screen, System.nanoTime(), view)
            }
        } else featureSessionReplay.makeScreenshot(screenId, screen, System.nanoTime(), view)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        sdkCore.logger.log("Fragment observer -> onStart method called $screen")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        sdkCore.logger.log("Fragment observer -> onStop method called $screen")
        sdkCore.disableFragmentLifecycleListener(screen)
    }

    override fun onTransitionEnd(transition: Transition?) {
        super.onTransitionEnd(transition)
        sdkCore.logger.log("Fragment observer -> onTransitionEnd")
        if (lastScreen != screen) {
            lastScreen = screen
            featureSessionReplay.makeScreenshot(screenId, lastScreen, System.nanoTime(), view)
        }
    }
}
