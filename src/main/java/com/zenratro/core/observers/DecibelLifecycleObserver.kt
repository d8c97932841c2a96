/*
 * Mirrors the host lifecycle into the shared FeatureLifecycle object: each annotated callback logs
 * its name, then overwrites FeatureLifecycle.state with the matching LifecycleState, so that field
 * holds only the most recent event. The ON_START handler also raises the appLaunches counter. The
 * observer keeps no state of its own, and which lifecycle owner's events reach it depends on where
 * it is registered.
 */
package com.zenratro.core.observers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.zenratro.common.enums.LifecycleState
import com.zenratro.common.internal.logic.Logger
import com.zenratro.core.features.FeatureLifecycle

/**
 * [LifecycleObserver] implementation that mirrors lifecycle events into [FeatureLifecycle].
 */
internal class DecibelLifecycleObserver(private val logger: Logger) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        logger.log("DecibelLifecycleObserver -> onCreate method called.")
        FeatureLifecycle.state = LifecycleState.CREATED
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        logger.log("DecibelLifecycleObserver -> onDestroy method called.")
        FeatureLifecycle.state = LifecycleState.DESTROYED
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        logger.log("DecibelLifecycleObserver -> onPause method called.")
        FeatureLifecycle.state = LifecycleState.PAUSED
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        logger.log("DecibelLifecycleObserver -> onResume method called.")
        FeatureLifecycle.state = LifecycleState.RESUMED
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        logger.log("DecibelLifecycleObserver -> onStart method called.")
        FeatureLifecycle.apply {
            state = LifecycleState.STARTED
            // Runs on every ON_START, not just the first, so coming back from the background
            // counts too: start, stop, start raises the counter by two.
            appLaunches++
            logger.log("DecibelLifecycleObserver -> onStart | appLaunches: $appLaunches")
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        logger.log("DecibelLifecycleObserver -> onStop method called.")
        FeatureLifecycle.state = LifecycleState.STOPPED
    }
}
