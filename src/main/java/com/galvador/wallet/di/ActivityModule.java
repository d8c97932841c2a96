/*
 * Hands one activity to a screen's graph under three types. Each binding is scoped to the
 * activity's component, and all three return the same object.
 */
package com.galvador.wallet.di;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.galvador.wallet.ui.base.BaseWalletActivity;

import dagger.Module;
import dagger.Provides;

/**
 * The activity a screen's graph belongs to.
 */
@Module
public class ActivityModule {

    private final AppCompatActivity activity;

    public ActivityModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    BaseWalletActivity provideWalletActivity() {
        // The cast throws ClassCastException if the module was built with an activity that is not
        // a BaseWalletActivity. It happens only when something asks for that type.
        return (BaseWalletActivity) activity;
    }

    @Provides
    @ActivityScope
    AppCompatActivity provideAppCompatActivity() {
        return activity;
    }

    @Provides
    @ActivityScope
    Activity provideActivity() {
        return activity;
    }
}
