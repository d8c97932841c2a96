/*
 * Dagger module that holds the activity tab's view, given at construction, and provides it to
 * anything in the ActivityTabComponent graph asking for an ActivityTabView.
 */
package com.galvador.wallet.ui.history.activity.di;

import com.galvador.wallet.ui.history.activity.ActivityTabView;

import dagger.Module;
import dagger.Provides;

/**
 * Gives the charges tab's presenter its view.
 */
@Module
public class ActivityTabModule {

    private final ActivityTabView view;

    public ActivityTabModule(ActivityTabView view) {
        this.view = view;
    }

    @Provides
    ActivityTabView provideView() {
        return view;
    }
}
