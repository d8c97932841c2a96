package yg;

import android.content.Context;

import com.galvador.wallet.ui.payment.PaymentHost;

import javax.inject.Inject;

import titles.TitleProvider;

/**
 * What the payment screen's list of ways to pay asks about them.
 */
public class PaymentPresenter extends PaymentHost {

    @Inject
    public PaymentPresenter(Context context, TitleProvider titleProvider) {
        super(context, titleProvider);
    }
}
