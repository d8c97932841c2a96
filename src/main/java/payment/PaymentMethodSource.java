package payment;

import android.content.Context;

import com.galvador.wallet.ui.payment.PaymentHost;

import javax.inject.Inject;

import titles.TitleProvider;

/**
 * What the saved payment methods list asks about the methods it shows.
 */
public class PaymentMethodSource extends PaymentHost {

    @Inject
    public PaymentMethodSource(Context context, TitleProvider titleProvider) {
        super(context, titleProvider);
    }
}
