/*
 * Dagger subcomponent that injects the bolt-on fragment with BundleExtrasModule. The Builder's
 * module override narrows the return type to this Builder.
 */
package com.galvador.wallet.ui.payment.bundleExtras.di.component;

import com.galvador.wallet.ui.payment.bundleExtras.BundleExtrasFragment;
import com.galvador.wallet.ui.payment.bundleExtras.di.BundleExtrasModule;

import dagger.Subcomponent;

@Subcomponent(modules = BundleExtrasModule.class)
public interface BundleExtrasComponent {

    void inject(BundleExtrasFragment fragment);

    @Subcomponent.Builder
    interface Builder extends BundleExtrasComponentBuilder {
        @Override
        Builder module(BundleExtrasModule module);
    }
}
