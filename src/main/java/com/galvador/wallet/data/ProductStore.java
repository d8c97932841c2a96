/*
 * Caches the two catalogues of the selected number in volatile fields that refresh writes from a
 * data-layer background thread and that screens read from any thread. Readers see null until a
 * refresh has finished the matching request.
 */
package com.galvador.wallet.data;

import javax.inject.Inject;
import javax.inject.Singleton;

import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.model.MSISDN;

import shared.mobile.core.api.model.ProductCatalog;
import yb.ConfigStore;

/**
 * The selected number's product catalogue (top-ups) and bundle catalogue, as last loaded.
 */
@Singleton
public class ProductStore {

    private final ApiClient apiClient;
    private final ConfigStore configStore;
    private volatile ProductCatalog catalog;
    private volatile ProductCatalog bundleCatalog;

    @Inject
    public ProductStore(ApiClient apiClient, ConfigStore configStore) {
        this.apiClient = apiClient;
        this.configStore = configStore;
    }

    /**
     * Null until loaded.
     */
    public ProductCatalog getCatalog() {
        return catalog;
    }

    public ProductCatalog getBundleCatalog() {
        return bundleCatalog;
    }

    /**
     * Loads both catalogues in the background; the result is the product catalogue.
     */
    public Pending<ProductCatalog> refresh() {
        return Pending.start(() -> {
            MSISDN msisdn = configStore.getSelectedMsisdn();
            if (msisdn == null) {
                throw new IllegalStateException("no phone number selected");
            }
            String number = String.valueOf(msisdn.getMsisdn());
            // The product catalogue is stored before the bundle request, so if that second call
            // throws, getCatalog already holds the new catalogue while getBundleCatalog keeps the
            // previous one, and await rethrows the failure.
            catalog = ApiClient.execute(apiClient.api().getProducts(number));
            bundleCatalog = ApiClient.execute(apiClient.api().getBundles(number));
            return catalog;
        });
    }
}
