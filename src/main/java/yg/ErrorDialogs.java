package yg;

import android.app.Activity;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseWalletActivity;
import com.galvador.wallet.ui.base.StatusDialogFragment;

import okhttp3.ResponseBody;

/**
 * Shows a failed payment step as a status dialog (under the id given): the provider's reason when
 * it gave a known one, else a general one.
 */
public final class ErrorDialogs {

    private ErrorDialogs() {
    }

    public static void showError(Activity activity, int id, int status, ResponseBody errorBody) {
        if (!(activity instanceof BaseWalletActivity)) {
            return;
        }
        String code = PaymentErrorHandler.errorCode(errorBody);
        int message = status <= 0 ? R.string.error_offline_message : PaymentErrorHandler.messageFor(code);
        StatusDialogFragment.StatusBuilder.negative(id)
                .withTitleRes(R.string.payment_error_title)
                .withDescriptionRes(message)
                .withButtonRes(R.string.payment_status_button_error)
                .show((BaseWalletActivity) activity);
    }


    /**
     * A failed step of a post-paid payment (the step, the payment's id and reference when known):
     * shown as showError shows it, with the payment's reference under it when there is one.
     */
    public static void showPaymentError(String paymentId, Activity activity, int id, String reference, String step,
                                        int status, ResponseBody errorBody) {
        if (reference == null || !(activity instanceof BaseWalletActivity)) {
            showError(activity, id, status, errorBody);
            return;
        }
        String code = PaymentErrorHandler.errorCode(errorBody);
        int message = status <= 0 ? R.string.error_offline_message : PaymentErrorHandler.messageFor(code);
        StatusDialogFragment.StatusBuilder.negative(id)
                .withTitleRes(R.string.payment_error_title)
                .withDescription(activity.getString(message) + "\n" + activity.getString(R.string.post_paid_payment_reference, reference))
                .withButtonRes(R.string.payment_status_button_error)
                .show((BaseWalletActivity) activity);
    }
}
