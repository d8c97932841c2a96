/*
 * Dagger subcomponent for the activity tab: its builder takes an ActivityTabModule carrying the
 * view, and the built graph injects an ActivityTabFragment's fields.
 */
package com.galvador.wallet.ui.history.activity.di;

import com.galvador.wallet.ui.history.activity.ActivityTabFragment;

import dagger.Subcomponent;

/**
 * The charges tab's graph.
 */
@Subcomponent(modules = ActivityTabModule.class)
public interface ActivityTabComponent {

    void injectInto(ActivityTabFragment fragment);

    @Subcomponent.Builder
    interface Builder {
        Builder module(ActivityTabModule module);

        ActivityTabComponent build();
    }
}
