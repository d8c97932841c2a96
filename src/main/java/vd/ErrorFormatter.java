/*
 * Resolves an ApiError's title and message string resources into text through the injected
 * Context, looking each string up again on every call.
 */
package vd;

import android.content.Context;

import javax.inject.Inject;

/**
 * The texts of an error the user sees.
 */
public class ErrorFormatter {

    private final Context context;

    @Inject
    public ErrorFormatter(Context context) {
        this.context = context;
    }

    public CharSequence title(ApiError error) {
        return context.getString(error.getTitleRes());
    }

    public CharSequence message(ApiError error) {
        return context.getString(error.getMessageRes());
    }
}
