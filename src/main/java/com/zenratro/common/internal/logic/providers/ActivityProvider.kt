/*
 * Remembers the most recently resumed activity through lifecycle callbacks that track() installs,
 * holding it weakly so it can still be garbage-collected. currentActivity is null before any
 * resume, after that activity is destroyed, or once it is collected.
 */
package com.zenratro.common.internal.logic.providers

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Knows the resumed activity of the application that ApplicationProvider holds.
 */
object ActivityProvider {
    private var activityReference: WeakReference<Activity>? = null

    val currentActivity: Activity?
        get() = activityReference?.get()

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {
            // Pausing leaves the reference set, so a paused activity stays current until another
            // one resumes.
            activityReference = WeakReference(activity)
        }
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {
            // Identity check, so destroying an older activity keeps the newer one.
            if (currentActivity === activity) activityReference = null
        }
    }

    internal fun track(application: Application) {
        // Removing first means repeated calls never register the callbacks twice.
        application.unregisterActivityLifecycleCallbacks(callbacks)
        application.registerActivityLifecycleCallbacks(callbacks)
    }
}
