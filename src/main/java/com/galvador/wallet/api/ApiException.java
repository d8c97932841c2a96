package com.galvador.wallet.api;

import java.io.IOException;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * A backend answer other than 2xx, with its HTTP code and the error body as sent (ErrorData,
 * ValidationErrorData, LoginActivatePlanError ... read it with errorAs). A code of 0 means the
 * backend could not be reached.
 */
public class ApiException extends IOException {

    private final int code;
    private final String errorBody;

    public ApiException(int code, String errorBody) {
        super("HTTP " + code + (errorBody != null ? ": " + errorBody : ""));
        this.code = code;
        this.errorBody = errorBody;
    }

    public ApiException(IOException cause) {
        super(cause.getMessage(), cause);
        this.code = 0;
        this.errorBody = null;
    }

    public int getCode() {
        return code;
    }

    public String getErrorBody() {
        return errorBody;
    }

    /**
     * The error body as the given model, or null when there is none or it does not parse.
     */
    public <T> T errorAs(Class<T> type) {
        if (errorBody == null || errorBody.isEmpty()) {
            return null;
        }
        try {
            return new Gson().fromJson(errorBody, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
