package com.galvador.wallet.ui.payment.bundleExtras.di.component;

import com.galvador.wallet.ui.payment.bundleExtras.di.BundleExtrasModule;

/**
 * Builds the graph of the bolt-on screen (BundleExtrasComponent.Builder is the one Dagger makes).
 */
public interface BundleExtrasComponentBuilder {

    BundleExtrasComponentBuilder module(BundleExtrasModule module);

    BundleExtrasComponent build();
}
