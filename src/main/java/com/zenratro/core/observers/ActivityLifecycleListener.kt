/*
 * Tracks activity screens through lifecycle callbacks and drives session-replay screenshots, form
 * tracking and screen start, end and upload events. On resume it stores a fresh screen id and name
 * in shared fields, optionally wraps the window callback to capture touches, and then either
 * captures at once or waits for a transition to end. Capture starts coroutine jobs on the root
 * view tree observer, kept per screen name, that take screenshots on each layout pass and on
 * debounced scrolls. On pause those jobs are cancelled, the saved window callback is put back and
 * the screen is ended; on stop the screen is uploaded.
 */
package com.zenratro.core.observers

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.transition.Transition
import android.view.ViewTreeObserver
import android.view.Window

import com.zenratro.common.enums.ScreenType
import com.zenratro.common.extensions.acceptScreenTracking
import com.zenratro.common.extensions.addTransitionListeners
import com.zenratro.common.extensions.removeTransitionListeners
import com.zenratro.common.internal.adapters.DecibelTransitionListenerAdapter
import com.zenratro.common.internal.logic.Logger
import com.zenratro.common.internal.logic.ScreenInfoDataSource
import com.zenratro.common.internal.models.ScreenInfo
import com.zenratro.core.customerconsent.CustomerConsentMemoryDataSource
import com.zenratro.core.event.TouchEventDataSource
import com.zenratro.core.features.FeatureFormAnalytics
import com.zenratro.core.features.FeatureScreen
import com.zenratro.core.features.FeatureSessionReplay

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Quiet period for scroll events: a burst of scroll changes produces one screenshot 150 ms after
 * the last change in the burst.
 */
private const val TIMEOUT_IN_MILLIS = 150L

internal class ActivityLifecycleListener(
    private val screenInfoDataSource: ScreenInfoDataSource,
    private val touchEventDataSource: TouchEventDataSource,
    private val featureSessionReplay: FeatureSessionReplay,
    val logger: Logger
) : DecibelTransitionListenerAdapter(), Application.ActivityLifecycleCallbacks {

    /**
     * Window callback the activity had before wrapping, held from resume until pause so that pause
     * can put it back.
     */
    private var localCallback: Window.Callback? = null
    /**
     * Id of the screen resumed most recently; running jobs read it when they fire, so each shot
     * carries whichever id is current at that moment.
     */
    private var screenId: Long = 0
    private var viewTreeObserver: ViewTreeObserver? = null;
    /**
     * Running capture jobs keyed by activity simple name, so pause can cancel the jobs of the
     * screen it is leaving.
     */
    private val onScrollChangedJobs: MutableMap<String, Job> = mutableMapOf()
    private val onLayoutChangedJobs: MutableMap<String, Job> = mutableMapOf()
    private var screenName = ""
    /**
     * Screen for which onTransitionEnd last started capture; empty means no screen.
     */
    private var lastScreen = ""

     /**
      * If nothing was saved, for example because consent was off, the window keeps its current
      * callback; clearing the field afterwards keeps a later pause from restoring an old callback.
      */
     private fun disableWindowCallback(window: Window) {
        localCallback?.let {
            window.callback = it
        }
        localCallback = null
    }

    /**
     * Wraps the window only when resume saved a non-null original callback; the wrapper receives
     * that original so events still reach the activity, and it receives the screen id so touches
     * are tagged with it.
     */
    private fun enableWindowCallback(window: Window, id: Long) {
        localCallback?.let {
            window.callback = DecibelWindowCallback(
                localCallback = it,
                screenId = id,
                touchEventDataSource = touchEventDataSource,
                logger = logger
            )
        }
    }

    private fun onGlobalLayoutListenerFlow(observer: ViewTreeObserver): Flow<Unit> =
        callbackFlow {
            // trySend does not suspend the UI thread; if an event cannot be sent, it is dropped.
            val listener = ViewTreeObserver.OnGlobalLayoutListener {
                if (!isClosedForSend) trySend(Unit)
            }
            observer.addOnGlobalLayoutListener(listener)
            // Runs when the collecting job is cancelled; without this removal the observer would
            // keep the listener. ViewTreeObserver throws on calls once it is no longer alive,
            // which is why isAlive is checked first.
            awaitClose {
                if (observer.isAlive) {
                    logger.log("ActivityListener -> addOnGlobalLayoutListener")
                    observer.removeOnGlobalLayoutListener(listener)
                }
            }
        }

    private fun onScrollChangedFlow(observer: ViewTreeObserver): Flow<Unit> =
        callbackFlow {
            val listener = ViewTreeObserver.OnScrollChangedListener {
                if (!isClosedForSend) trySend(Unit)
            }
            observer.addOnScrollChangedListener(listener)
            awaitClose {
                if (observer.isAlive) {
                    logger.log("ActivityListener -> removeOnScrollChangedListener")
                    observer.removeOnScrollChangedListener(listener)
                }
            }
        }.debounce(TIMEOUT_IN_MILLIS)

    /**
     * Takes one screenshot and one form track right away, then keeps capturing. Each layout pass
     * gives a screenshot, and each debounced scroll gives a screenshot and a form track. catch
     * logs an upstream error, after which that flow ends.
     */
    private fun takeScreenshots() {
        featureSessionReplay.makeScreenshot(screenId, screenName, System.nanoTime())
        FeatureFormAnalytics.trackForm(screenName)

        viewTreeObserver?.let {
            onGlobalLayoutListenerFlow(it)
                .onEach {
                    logger.log("ActivityListener -> onGlobalLayoutListener makeScreenshot")
                    featureSessionReplay.makeScreenshot(screenId, screenName, System.nanoTime())
                }
                .catch {
                    logger.log("ActivityListener -> onGlobalLayoutListener exception $it")
                }
                .launchIn(CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)).also { job ->
                    onLayoutChangedJobs[screenName] = job
                }

            onScrollChangedFlow(it)
                .onEach {
                    logger.log("ActivityListener -> onScrollChanged makeScreenshot")
                    featureSessionReplay.makeScreenshot(screenId, screenName, System.nanoTime())
                    FeatureFormAnalytics.trackForm(screenName)
                }
                .catch {
                    logger.log("ActivityListener -> onScrollChanged exception $it")
                }
                .launchIn(CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)).also { job ->
                    onScrollChangedJobs[screenName] = job
                }
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        logger.log("ActivityListener -> onActivityCreated method called. ${activity.javaClass.simpleName}")
    }

    override fun onActivityDestroyed(activity: Activity) {
        logger.log("ActivityListener -> onActivityDestroyed method called. ${activity.javaClass.simpleName}")
    }

    override fun onActivityPaused(activity: Activity) {
        // The id is looked up by name rather than taken from screenId, so the screen being paused
        // is ended even if another screen has since been resumed.
        val screenName = activity.javaClass.simpleName
        val id = screenInfoDataSource.get(screenName).id

        logger.log("ActivityListener -> onActivityPaused method called. $screenName $id")
        disableWindowCallback(activity.window)

        activity.window.removeTransitionListeners(this)

        // Cancelling the job closes its callbackFlow, whose awaitClose then unregisters the
        // observer listener.
        onScrollChangedJobs[screenName]?.cancel()
        onScrollChangedJobs.remove(screenName)

        onLayoutChangedJobs[screenName]?.cancel()
        onLayoutChangedJobs.remove(screenName)

        // Clearing this lets the next transition end start capture again, even when the same
        // activity comes back.
        lastScreen = ""

        FeatureScreen.endScreen(id, screenName, System.nanoTime())
    }

    override fun onActivityResumed(activity: Activity) {
        val screenName = activity.javaClass.simpleName

        logger.log("ActivityListener -> onActivityResumed method called for $screenName ")

        this.screenName = screenName

        // Each resume gets a new id: resuming one activity twice gives two ids, each stored with
        // its name and the ACTIVITY type.
        val id = System.nanoTime()
        screenId = id

        screenInfoDataSource.put(id, ScreenInfo(id, screenName, ScreenType.ACTIVITY))

        // Touches are captured only with consent; the original callback is saved before
        // enableWindowCallback wraps it.
        if (CustomerConsentMemoryDataSource.get().acceptScreenTracking()) {
            activity.window?.let { window ->
                localCallback = window.callback
                enableWindowCallback(window, id)
            }
        }

        // The root view's observer reports layout passes and scrolls for the whole window.
        viewTreeObserver = activity.window.decorView.rootView.viewTreeObserver

        FeatureScreen.startScreen(id, screenName, Date().time)

        // While an activity transition runs, screenshots wait for onTransitionEnd
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || activity.isActivityTransitionRunning)
        ) {
            // Capture is deferred to onTransitionEnd; the listener is removed again on pause.
            logger.log("ActivityListener -> isActivityTransitionRunning true")
            activity.window.addTransitionListeners(this)
        } else {
            logger.log("ActivityListener -> isActivityTransitionRunning false")
            takeScreenshots()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        val screenName = activity.javaClass.simpleName
        logger.log("ActivityListener -> onActivitySaveInstanceState method called. $screenName")
    }

    override fun onActivityStarted(activity: Activity) {
        logger.log("ActivityListener -> onActivityStarted method called. ${activity.javaClass.simpleName}")
    }

    override fun onActivityStopped(activity: Activity) {
        val screenName = activity.javaClass.simpleName
        val id = screenInfoDataSource.get(screenName).id
        logger.log("ActivityListener -> onActivityStopped method called. $screenName $id")

        // An id of zero is taken to mean that no screen was recorded, so no upload is made.
        id.takeIf { it != 0L }?.let {
            FeatureScreen.uploadScreen(it)
        }
    }

    override fun onTransitionEnd(transition: Transition?) {
        super.onTransitionEnd(transition)
        logger.log("ActivityListener -> onTransitionEnd")
        // Screenshots start only when the screen differs from the last one handled here, so
        // repeated transition ends for one screen do not launch a second pair of jobs. lastScreen
        // is set only on this path and cleared when an activity pauses.
        if(lastScreen != screenName) {
            lastScreen = screenName
            takeScreenshots()
        }
    }
}
