package com.galvador.wallet.cloud.di;

import com.galvador.wallet.cloud.GalvadorMessagingService;

import dagger.Subcomponent;

/**
 * Injects the push-message service from the app graph.
 */
@Subcomponent
public interface MessagingComponent {

    void inject(GalvadorMessagingService service);
}
