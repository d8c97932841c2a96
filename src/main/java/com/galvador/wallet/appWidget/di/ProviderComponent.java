package com.galvador.wallet.appWidget.di;

import com.galvador.wallet.appWidget.WidgetProvider;

import dagger.Subcomponent;

/**
 * Injects the widget providers (broadcast receivers) from the app graph.
 */
@Subcomponent
public interface ProviderComponent {

    void inject(WidgetProvider provider);

    void inject(widget.AppWidgetProvider provider);
}
