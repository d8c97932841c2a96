/*
 * Dagger module holding the bills tab's view so the graph can pass it to BillPresenter's injected
 * constructor.
 */
package com.galvador.wallet.ui.history.bill.di;

import com.galvador.wallet.ui.history.bill.BillView;

import dagger.Module;
import dagger.Provides;

/**
 * Gives the bills tab's presenter its view.
 */
@Module
public class BillModule {

    private final BillView view;

    public BillModule(BillView view) {
        this.view = view;
    }

    @Provides
    BillView provideView() {
        return view;
    }
}
