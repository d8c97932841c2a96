package com.galvador.wallet.di;

import com.galvador.wallet.ui.view.ContractView;
import com.galvador.wallet.ui.view.HybridPaymentView;

import dagger.Subcomponent;

/**
 * The graph of custom views that need the app's objects (they are inflated outside any screen's
 * graph). Each view adds its own inject method here.
 */
@Subcomponent
public interface ViewComponent {

    void inject(ContractView view);

    void inject(HybridPaymentView view);

    void inject(com.galvador.wallet.ui.view.AutoRenewEntryView view);
}
