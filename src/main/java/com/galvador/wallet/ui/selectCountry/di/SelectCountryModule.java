/*
 * Holds the view given by whoever builds the graph and returns that same instance each time a
 * SelectCountryView is requested.
 */
package com.galvador.wallet.ui.selectCountry.di;

import com.galvador.wallet.ui.selectCountry.SelectCountryView;

import dagger.Module;
import dagger.Provides;

/**
 * Gives the country list's presenter its screen.
 */
@Module
public class SelectCountryModule {

    private final SelectCountryView view;

    public SelectCountryModule(SelectCountryView view) {
        this.view = view;
    }

    @Provides
    SelectCountryView provideView() {
        return view;
    }
}
