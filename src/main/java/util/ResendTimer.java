package util;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts down whole seconds on the main thread from the moment it is created: onStarted with the
 * full duration, onTick once a second with the seconds left, onFinished at zero. Values are in
 * seconds.
 */
public class ResendTimer {

    private static final long SECOND = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Listener listener;
    private long secondsLeft;

    public ResendTimer(Listener listener, int durationSeconds) {
        this.listener = listener;
        this.secondsLeft = durationSeconds;
        listener.onStarted(secondsLeft);
        handler.postDelayed(this::tick, SECOND);
    }

    private void tick() {
        secondsLeft--;
        if (secondsLeft > 0) {
            listener.onTick(secondsLeft);
            handler.postDelayed(this::tick, SECOND);
        } else {
            listener.onFinished();
        }
    }

    public interface Listener {
        void onStarted(long seconds);

        void onTick(long secondsLeft);

        void onFinished();
    }
}
