package stores;

import java.util.List;

import com.galvador.wallet.api.model.Store;

/**
 * Receives the shops that StoreLoader found, on the main thread.
 */
public interface StoreLoaderView {
    void onStoresLoaded(List<Store> stores);
}
