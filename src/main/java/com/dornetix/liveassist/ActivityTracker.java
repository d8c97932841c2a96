/*
 * One shared instance listens to the lifecycle of a registered application and keeps a weak
 * reference to the last activity created, started or resumed. The reference is cleared when that
 * same activity is destroyed. The getter, the setter, registration and destruction all synchronize
 * on the instance.
 */
package com.dornetix.liveassist;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity that was last created, started or resumed, until that activity is destroyed.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Created eagerly; register must be called before any activity is tracked.
     */
    private static final ActivityTracker INSTANCE = new ActivityTracker();

    private Application application;
    /**
     * Starts empty, so getCurrentActivity returns null until a callback arrives. A weak reference
     * does not keep the activity from being garbage-collected.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<Activity>(null);

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Registering the same application again has no effect.
     */
    public synchronized void register(Application application) {
        if (this.application == application) {
            return;
        }
        if (this.application != null) {
            // The previous application is unregistered first, so callbacks come from only one
            // application at a time.
            this.application.unregisterActivityLifecycleCallbacks(this);
        }
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public synchronized Activity getCurrentActivity() {
        return currentActivity.get();
    }

    private synchronized void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<Activity>(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        setCurrentActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        setCurrentActivity(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Setting the activity on create, start and resume means returning to activity A after B
        // closes makes A current again.
        setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        // Only the current activity clears the reference. A destroyed activity in the background
        // leaves the current one in place.
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<Activity>(null);
        }
    }
}
