package com.mivotor.assist.sdk.core;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

import vendor.assist.sdk.client.cobrowse.session.SessionConfig;
import vendor.assist.sdk.client.cobrowse.session.SessionControl;
import vendor.assist.sdk.client.cobrowse.session.SupportListener;

/**
 * Stand-in for the co-browse SDK core's static facade (vendor library, not served here; the app calls
 * it under this shortened name). It connects to no server: it keeps the one current session in
 * memory, hands the session callback a control that pauses and resumes it, and keeps the permission
 * markers set on page elements.
 *   a()                        ends the current session
 *   a(permission, tag, app)    marks the element tagged tag with the permission
 *   a(config, app, listener)   starts a session with the config
 */
public final class f_2 {
    private static SessionConfig session;
    private static SupportListener supportListener;
    private static boolean paused;
    private static final Map<String, String> permissions = new HashMap<>();

    private f_2() {
    }

    public static synchronized void a() {
        SupportListener listener = supportListener;
        boolean wasActive = session != null;
        session = null;
        supportListener = null;
        paused = false;
        if (wasActive && listener != null) {
            listener.onSupportEnded();
        }
    }

    public static synchronized void a(String permission, String elementTag, Application application) {
        permissions.put(elementTag, permission);
    }

    public static void a(SessionConfig config, Application application, SupportListener listener) {
        synchronized (f_2.class) {
            session = config;
            supportListener = listener;
            paused = false;
        }
        if (config.getCallback() != null) {
            config.getCallback().onSessionReady(new SessionControl() {
                @Override
                public void resume() {
                    setPaused(config, false);
                }

                @Override
                public void pause() {
                    setPaused(config, true);
                }
            });
        }
    }

    private static synchronized void setPaused(SessionConfig config, boolean value) {
        if (session == config) {
            paused = value;
        }
    }

    /** The current session's configuration, or null when none runs. */
    public static synchronized SessionConfig getSession() {
        return session;
    }

    public static synchronized boolean isPaused() {
        return paused;
    }

    /** The permission last set on the element with this tag, or null. */
    public static synchronized String getPermission(String elementTag) {
        return permissions.get(elementTag);
    }
}
