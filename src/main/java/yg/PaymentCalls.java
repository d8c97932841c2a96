package yg;

import android.os.Handler;
import android.os.Looper;

import com.galvador.wallet.api.ApiException;
import com.galvador.wallet.data.Pending;

import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

/**
 * Runs a backend call of a payment screen off the main thread and hands its result, or its
 * failure as the HTTP status and error body (status 0: the backend could not be reached), back on
 * the main thread.
 */
public final class PaymentCalls {

    public interface Success<T> {
        void onResult(T result);
    }

    public interface Failure {
        void onError(int status, ResponseBody errorBody);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PaymentCalls() {
    }

    public static <T> void run(Callable<T> call, Success<T> success, Failure failure) {
        Pending.start(() -> {
            try {
                T result = call.call();
                MAIN.post(() -> success.onResult(result));
            } catch (ApiException e) {
                MAIN.post(() -> failure.onError(e.getCode(), body(e)));
            } catch (Exception e) {
                MAIN.post(() -> failure.onError(0, null));
            }
            return null;
        });
    }

    private static ResponseBody body(ApiException e) {
        return e.getErrorBody() != null
                ? ResponseBody.create(e.getErrorBody(), MediaType.get("application/json"))
                : null;
    }
}
