package com.galvador.wallet.ui.history.payment.di;

import com.galvador.wallet.ui.history.payment.PaymentHistoryView;

import dagger.Module;
import dagger.Provides;

/**
 * The module of the payments tab: gives its presenter the tab as view.
 */
@Module
public class PaymentTabView {

    private final PaymentHistoryView view;

    public PaymentTabView(PaymentHistoryView view) {
        this.view = view;
    }

    @Provides
    PaymentHistoryView provideView() {
        return view;
    }
}
