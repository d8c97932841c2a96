package vd;

import com.galvador.wallet.R;

import okhttp3.ResponseBody;

/**
 * Turns a failed backend call (its HTTP status, 0 when the backend could not be reached, and its
 * error body, which may be null) into the error the user sees.
 */
public final class ErrorMapper {

    private ErrorMapper() {
    }

    public static ApiError map(int code, ResponseBody body) {
        if (code == 0) {
            return new ApiError(R.string.error_offline_title, R.string.error_offline_message);
        }
        if (code == 401) {
            return new ApiError(R.string.error_session_title, R.string.error_session_message);
        }
        if (code >= 500) {
            return new ApiError(R.string.error_service_title, R.string.error_service_message);
        }
        return new ApiError(R.string.error_general_title, R.string.error_general_message);
    }
}
