package com.galvador.wallet.ui.history.payment.di.component;

import com.galvador.wallet.ui.history.payment.PaymentTabFragment;
import com.galvador.wallet.ui.history.payment.di.PaymentTabView;

import dagger.Subcomponent;

/**
 * Builds the payments tab's graph: the module is given, then build() makes the graph that
 * injects the tab.
 */
public interface PaymentHistoryComponent {

    void module(PaymentTabView module);

    Graph build();

    @Subcomponent(modules = PaymentTabView.class)
    interface Graph {

        void inject(PaymentTabFragment fragment);

        @Subcomponent.Builder
        interface Builder extends PaymentHistoryComponent {
        }
    }
}
