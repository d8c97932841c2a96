package com.galvador.wallet.data;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * A store operation running on the data layer's background threads; await() blocks until it ends
 * and returns its result or throws its failure (e.g. an ApiException).
 */
public final class Pending<T> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "wallet-data");
        thread.setDaemon(true);
        return thread;
    });

    private final Future<T> future;

    private Pending(Future<T> future) {
        this.future = future;
    }

    public static <T> Pending<T> start(Callable<T> work) {
        return new Pending<>(EXECUTOR.submit(work));
    }

    public T await() throws Exception {
        try {
            return future.get();
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof Exception) {
                throw (Exception) cause;
            }
            throw e;
        }
    }

    public boolean isDone() {
        return future.isDone();
    }
}
