package com.galvador.android.analytics;

import android.content.Context;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import events.AnalyticsEvent;
import properties.UserProperty;
import ua.Logger2;

/**
 * Static facade the app reports to. Each call is handed to the registered modules that take it:
 * {@link AnalyticsTracker}s get events, errors, user data and views to mask,
 * {@link ScreenAnalyticsListener}s get screens.
 */
public final class Analytics {

    private static final Logger2 log = Logger2.create("Analytics", false);

    private static final List<Object> modules = new CopyOnWriteArrayList<>();

    private static volatile boolean debugEnabled;

    private static AnalyticsScreen currentScreen;

    private static final AnalyticsTracker tracker = new AnalyticsTracker() {
        @Override
        public void maskViews(View... views) {
            trackView(views);
        }

        @Override
        public void setUserProperty(UserProperty property) {
            Analytics.setUserProperty(property);
        }

        @Override
        public void sendEvent(AnalyticsEvent event) {
            trackEvent(event);
        }

        @Override
        public void sendBreadcrumb(String name, String category) {
            for (AnalyticsTracker t : trackers()) {
                t.sendBreadcrumb(name, category);
            }
        }

        @Override
        public void sendException(String msg, Throwable t) {
            for (AnalyticsTracker module : trackers()) {
                module.sendException(msg, t);
            }
        }

        @Override
        public void setUserId(String accessToken) {
            Analytics.setUserId(accessToken);
        }
    };

    private Analytics() {
    }

    /**
     * Starts from no modules and no current screen.
     */
    public static void initialize() {
        modules.clear();
        currentScreen = null;
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    /**
     * Initializes a module that needs it ({@link AnalyticsSdk}) and adds it to the modules that
     * receive the calls.
     */
    public static void registerModule(Context context, Object module) {
        if (module instanceof AnalyticsSdk) {
            ((AnalyticsSdk) module).initialize(context);
        }
        modules.add(module);
        if (debugEnabled) {
            log.debug("registered " + module.getClass().getSimpleName());
        }
    }

    /**
     * A tracker that hands every call to the registered modules.
     */
    public static AnalyticsTracker getTracker() {
        return tracker;
    }

    public static void trackEvent(AnalyticsEvent event) {
        for (AnalyticsTracker t : trackers()) {
            t.sendEvent(event);
        }
    }

    public static void logEvent(AnalyticsEvent event) {
        trackEvent(event);
    }

    public static void logException(Throwable t) {
        tracker.sendException(t.getMessage(), t);
    }

    /**
     * Every track reaches the screen listeners; a change from the last tracked screen is reported
     * as well.
     */
    public static void trackScreen(AnalyticsScreen screen) {
        boolean changed = currentScreen == null || !currentScreen.getName().equals(screen.getName());
        currentScreen = screen;
        for (Object module : modules) {
            if (module instanceof ScreenAnalyticsListener) {
                ScreenAnalyticsListener listener = (ScreenAnalyticsListener) module;
                listener.onScreenTracked(screen);
                if (changed) {
                    listener.onScreenChanged(screen);
                }
            }
        }
    }

    /**
     * Views whose content must not be recorded.
     */
    public static void trackView(View... views) {
        for (AnalyticsTracker t : trackers()) {
            t.maskViews(views);
        }
    }

    public static void setUserId(String accessToken) {
        for (AnalyticsTracker t : trackers()) {
            t.setUserId(accessToken);
        }
    }

    public static void setUserProperty(UserProperty property) {
        for (AnalyticsTracker t : trackers()) {
            t.setUserProperty(property);
        }
    }

    /**
     * On sign-out: the screen listeners forget the user's session.
     */
    public static void reset() {
        currentScreen = null;
        for (Object module : modules) {
            if (module instanceof ScreenAnalyticsListener) {
                ((ScreenAnalyticsListener) module).onReset();
            }
        }
    }

    private static List<AnalyticsTracker> trackers() {
        List<AnalyticsTracker> result = new java.util.ArrayList<>();
        for (Object module : modules) {
            if (module instanceof AnalyticsTracker) {
                result.add((AnalyticsTracker) module);
            }
        }
        return result;
    }
}
