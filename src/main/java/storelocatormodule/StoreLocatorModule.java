package storelocatormodule;

import dagger.Module;
import dagger.Provides;
import stores.StoreLoaderView;

/**
 * Gives the store locator's StoreLoader the screen that shows the stores it loads.
 */
@Module
public class StoreLocatorModule {

    private final StoreLoaderView view;

    public StoreLocatorModule(StoreLoaderView view) {
        this.view = view;
    }

    @Provides
    StoreLoaderView provideStoreLoaderView() {
        return view;
    }
}
