package storelocatormodule;

import com.galvador.wallet.ui.storeLocator.StoreLocatorActivity;

import dagger.Subcomponent;

/**
 * The store locator's graph, built from the activity's component.
 */
@Subcomponent(modules = StoreLocatorModule.class)
public interface StoreLocatorComponent {

    void inject(StoreLocatorActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(StoreLocatorModule module);

        StoreLocatorComponent build();
    }
}
