package utils;

import android.view.View;

/**
 * Tries an action on a view every interval until it succeeds or the attempts run out.
 */
public abstract class ViewPoller {

    private final View view;
    private final int attempts;
    private final long intervalMs;
    private int tried;

    public ViewPoller(View view, int attempts, long intervalMs) {
        this.view = view;
        this.attempts = attempts;
        this.intervalMs = intervalMs;
    }

    /**
     * One attempt; true when done.
     */
    protected abstract boolean tryRun();

    public void start() {
        view.post(this::attempt);
    }

    private void attempt() {
        tried++;
        if (!tryRun() && tried < attempts) {
            view.postDelayed(this::attempt, intervalMs);
        }
    }
}
