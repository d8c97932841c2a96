package com.galvador.wallet.util;

import android.view.View;

/**
 * Retries an action on a view's message queue until it succeeds or the attempts run out, waiting
 * the given delay between attempts (e.g. until the view has been laid out).
 */
public abstract class PollingAction {

    private final View view;
    private final int attempts;
    private final long delay;
    private int made;

    public PollingAction(View view, int attempts, long delay) {
        this.view = view;
        this.attempts = attempts;
        this.delay = delay;
    }

    /**
     * One try; true when done.
     */
    protected abstract boolean attempt();

    public void start() {
        made = 0;
        view.post(this::tryOnce);
    }

    private void tryOnce() {
        made++;
        if (!attempt() && made < attempts) {
            view.postDelayed(this::tryOnce, delay);
        }
    }
}
