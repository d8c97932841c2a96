package com.galvador.wallet.ui.storeLocator;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;
import com.galvador.wallet.api.model.Store;

/**
 * A store on the map: its marker carries the store's name as title and its address as snippet,
 * which the store card shows.
 */
public class StoreClusterItem implements ClusterItem {

    private final Store store;

    public StoreClusterItem(Store store) {
        this.store = store;
    }

    @Override
    public LatLng getPosition() {
        return store.getLocation();
    }

    @Override
    public String getTitle() {
        return store.getName();
    }

    @Override
    public String getSnippet() {
        if (TextUtils.isEmpty(store.getAddress2())) {
            return store.getAddress1();
        }
        return TextUtils.isEmpty(store.getAddress1()) ? store.getAddress2()
                : store.getAddress1() + ", " + store.getAddress2();
    }

    @Override
    public Float getZIndex() {
        return null;
    }
}
