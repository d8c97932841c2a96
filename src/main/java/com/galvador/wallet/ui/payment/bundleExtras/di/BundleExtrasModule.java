package com.galvador.wallet.ui.payment.bundleExtras.di;

import androidx.fragment.app.Fragment;

import com.galvador.wallet.ui.payment.bundleExtras.BundleExtrasFragment;
import com.galvador.wallet.ui.payment.bundleExtras.BundleExtrasView;

import dagger.Module;
import dagger.Provides;

/**
 * The bolt-on screen as its presenter's view, and as the fragment whose results its presenter
 * waits for.
 */
@Module
public class BundleExtrasModule {

    private final BundleExtrasFragment fragment;

    public BundleExtrasModule(BundleExtrasFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    BundleExtrasView provideView() {
        return fragment;
    }

    @Provides
    Fragment provideFragment() {
        return fragment;
    }
}
