package com.galvador.wallet.ui.selectCountry.di.component;

import com.galvador.wallet.ui.selectCountry.SelectCountryActivity;
import com.galvador.wallet.ui.selectCountry.di.SelectCountryModule;

import dagger.Subcomponent;

/**
 * Builds the country list's graph: the module is given, then build() makes the graph that
 * injects the screen.
 */
public interface SelectCountryComponent {

    void selectCountryModule(SelectCountryModule module);

    Graph build();

    @Subcomponent(modules = SelectCountryModule.class)
    interface Graph {

        void inject(SelectCountryActivity activity);

        @Subcomponent.Builder
        interface Builder extends SelectCountryComponent {
        }
    }
}
