package yg;

import android.app.Activity;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseWalletActivity;
import com.galvador.wallet.ui.base.StatusDialogFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.ResponseBody;

/**
 * Shows how a payment ended when it did not simply succeed: status 3, paid, but what should repeat
 * it could not be set up; any other status, the product was not paid (the provider's reason when it
 * gave a known one).
 */
public final class PaymentErrorHandler {

    private PaymentErrorHandler() {
    }

    public static void handle(String transactionId, Activity activity, int status, boolean productFailed,
                              String receiptNo, String partnerTransactionId, int paymentType, ResponseBody errorBody) {
        if (!(activity instanceof BaseWalletActivity)) {
            return;
        }
        StatusDialogFragment.StatusBuilder builder;
        if (status != 3) {
            builder = StatusDialogFragment.StatusBuilder.negative(status)
                    .withTitleRes(R.string.payment_error_title)
                    .withDescriptionRes(messageFor(errorCode(errorBody)))
                    .withButtonRes(R.string.payment_status_button_error);
        } else {
            builder = StatusDialogFragment.StatusBuilder.positive(status)
                    .withTitleRes(R.string.success)
                    .withDescriptionRes(R.string.payment_error_recurring_failed)
                    .withButtonRes(R.string.payment_status_button_success);
        }
        builder.show((BaseWalletActivity) activity);
    }

    /**
     * The reason of a refused payment.
     */
    static int messageFor(String code) {
        if ("invalid_cvv".equals(code)) {
            return R.string.payment_error_invalid_cvv;
        } else if ("insufficient_credit".equals(code)) {
            return R.string.payment_buy_for_credit_error_message;
        } else if ("invalid_card".equals(code)) {
            return R.string.card_details_error_invalid_number;
        } else if ("invalid_address".equals(code)) {
            return R.string.payment_error_invalid_address;
        } else if ("unknown_contract".equals(code)) {
            return R.string.payment_error_unknown_method;
        }
        return R.string.payment_error_message;
    }

    /**
     * The error code of a backend error body ("code" or "errorCode"); null without one.
     */
    static String errorCode(ResponseBody errorBody) {
        if (errorBody == null) {
            return null;
        }
        try {
            JsonElement json = JsonParser.parseString(errorBody.string());
            if (json.isJsonObject()) {
                JsonObject object = json.getAsJsonObject();
                JsonElement code = object.has("code") ? object.get("code") : object.get("errorCode");
                return code != null && !code.isJsonNull() ? code.getAsString() : null;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
