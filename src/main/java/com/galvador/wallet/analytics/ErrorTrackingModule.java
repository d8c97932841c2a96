/*
 * Writes each caught exception, with its message and throwable, to the error log; other calls do
 * nothing.
 */
package com.galvador.wallet.analytics;

/**
 * Tracks caught exceptions.
 */
public class ErrorTrackingModule extends TrackingModule {

    @Override
    public void sendException(String msg, Throwable t) {
        log.error("exception " + msg, t);
    }
}
