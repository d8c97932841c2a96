/*
 * Dagger subcomponent of the app graph that fills the @Inject fields of the three widget services
 * when each calls its inject method.
 */
package com.galvador.wallet.appWidget.di;

import com.galvador.wallet.appWidget.BalanceUpdateService;
import com.galvador.wallet.appWidget.UpdateWidgetService;
import com.galvador.wallet.appWidget.WidgetListService;

import dagger.Subcomponent;

/**
 * Injects the widgets' services from the app graph.
 */
@Subcomponent
public interface WidgetComponent {

    void inject(BalanceUpdateService service);

    void inject(UpdateWidgetService service);

    void inject(WidgetListService service);
}
