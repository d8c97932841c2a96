package com.galvador.wallet.ui.auth;

import android.app.Activity;

import com.galvador.wallet.R;
import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.WalletApi;
import com.galvador.wallet.api.model.EmailConfirmationRequest;

import java.util.function.Consumer;

/**
 * Confirms an e-mail address with the token of its link and says how it went.
 */
public final class EmailConfirmer {

    private EmailConfirmer() {
    }

    /**
     * Hands the message to show (confirmed, or why not) to the consumer on the main thread.
     */
    public static void confirm(Activity activity, WalletApi api, String token, Consumer<CharSequence> message) {
        if (token == null || token.trim().isEmpty()) {
            message.accept(activity.getString(R.string.email_confirmation_invalid));
            return;
        }
        ApiCalls.run(() -> ApiClient.execute(api.confirmEmail(new EmailConfirmationRequest(token.trim()))),
                response -> message.accept(activity.getString(R.string.email_confirmation_success,
                        response != null && response.getEmail() != null ? response.getEmail() : "")),
                error -> message.accept(activity.getString(error.getCode() == 400
                        ? R.string.email_confirmation_invalid : R.string.error_general_message)));
    }
}
