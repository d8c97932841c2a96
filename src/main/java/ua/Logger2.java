package ua;

import android.util.Log;

/**
 * Logcat logger with a fixed tag. Debug messages are written only when the logger is verbose;
 * info, warnings and errors always are.
 */
public class Logger2 {

    private final String tag;
    private final boolean verbose;

    private Logger2(String tag, boolean verbose) {
        this.tag = tag;
        this.verbose = verbose;
    }

    public static Logger2 create(String tag, boolean verbose) {
        return new Logger2(tag, verbose);
    }

    public static Logger2 getLogger(String tag, boolean verbose) {
        return create(tag, verbose);
    }

    public void debug(String msg) {
        if (verbose) {
            Log.d(tag, msg);
        }
    }

    public void info(String msg) {
        Log.i(tag, msg);
    }

    public void log(String msg) {
        info(msg);
    }

    public void warn(String msg) {
        Log.w(tag, msg);
    }

    public void error(String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
