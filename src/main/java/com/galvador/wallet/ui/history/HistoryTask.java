/*
 * Runs a Callable on a shared cached thread pool and posts its result or exception to the main
 * looper, so Outcome callbacks run on the main thread.
 */
package com.galvador.wallet.ui.history;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the history tabs' backend calls off the main thread and hands the outcome back on it.
 */
public final class HistoryTask {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface Outcome<T> {
        void onResult(T result);

        void onError(Exception error);
    }

    private HistoryTask() {
    }

    public static <T> void run(Callable<T> work, Outcome<T> outcome) {
        EXECUTOR.execute(() -> {
            try {
                T result = work.call();
                MAIN.post(() -> outcome.onResult(result));
            } catch (Exception e) {
                Log.w("HistoryTask", "history call failed", e);
                MAIN.post(() -> outcome.onError(e));
            }
        });
    }
}
