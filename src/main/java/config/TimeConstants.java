package config;

public final class TimeConstants {

    /** A balance synced within the last five minutes is fresh. */
    public static final long FRESH_WINDOW_MS = 5 * 60 * 1000L;

    private TimeConstants() {
    }
}
