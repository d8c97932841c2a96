package com.galvador.wallet.ui.auth;

import android.os.Handler;
import android.os.Looper;

import com.galvador.wallet.api.ApiException;
import com.galvador.wallet.data.Pending;

import java.util.concurrent.Callable;

/**
 * Runs a backend call of a screen off the main thread and hands its result or its failure back
 * on the main thread.
 */
public final class ApiCalls {

    public interface Success<T> {
        void onResult(T result);
    }

    public interface Failure {
        void onError(ApiException error);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ApiCalls() {
    }

    /**
     * The error body of a failed call as the screens' error handling takes it (null when none).
     */
    public static okhttp3.ResponseBody body(ApiException error) {
        return error.getErrorBody() == null ? null
                : okhttp3.ResponseBody.create(error.getErrorBody(), okhttp3.MediaType.get("application/json"));
    }

    public static <T> void run(Callable<T> call, Success<T> success, Failure failure) {
        Pending.start(() -> {
            try {
                T result = call.call();
                MAIN.post(() -> success.onResult(result));
            } catch (ApiException e) {
                MAIN.post(() -> failure.onError(e));
            } catch (java.io.IOException e) {
                MAIN.post(() -> failure.onError(new ApiException(e)));
            }
            return null;
        });
    }
}
