package app;

import android.app.Application;

/**
 * Base of the application class: analytics are set up first thing in onCreate.
 */
public abstract class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        initAnalytics();
    }

    /**
     * Sets up analytics before anything else of the app runs.
     */
    protected void initAnalytics() {
    }
}
