package la;

import android.content.Context;

import com.galvador.android.payments.api.PaymentMethod;

import titles.TitleProvider;

/**
 * A saved payment method in words (brand and last digits, account, provider), for messages.
 */
public final class ContractFormatter {

    private ContractFormatter() {
    }

    public static CharSequence describe(Context context, PaymentMethod method) {
        return method != null ? new TitleProvider(context).titleFor(method).getText() : "";
    }
}
