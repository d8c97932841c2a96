package com.galvador.wallet.ui.history.bill.di.component;

import com.galvador.wallet.ui.history.bill.BillTabFragment;
import com.galvador.wallet.ui.history.bill.di.BillModule;

import dagger.Subcomponent;

/**
 * Builds the bills tab's graph: the module is given, then build() makes the graph that injects
 * the tab.
 */
public interface BillComponent {

    void billModule(BillModule module);

    Graph build();

    @Subcomponent(modules = BillModule.class)
    interface Graph {

        void inject(BillTabFragment fragment);

        @Subcomponent.Builder
        interface Builder extends BillComponent {
        }
    }
}
