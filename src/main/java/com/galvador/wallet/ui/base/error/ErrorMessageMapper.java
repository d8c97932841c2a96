package com.galvador.wallet.ui.base.error;

import android.content.Context;
import android.text.TextUtils;

import com.galvador.wallet.R;

import javax.inject.Inject;

/**
 * The text shown for an error: the backend's own text, else its message resource, else the
 * general message.
 */
public class ErrorMessageMapper {

    private final Context context;

    @Inject
    public ErrorMessageMapper(Context context) {
        this.context = context;
    }

    public String getMessage(ErrorDetails details) {
        if (!TextUtils.isEmpty(details.getMessage())) {
            return details.getMessage();
        }
        return context.getString(details.getMessageRes() != 0 ? details.getMessageRes() : R.string.error_general_message);
    }
}
