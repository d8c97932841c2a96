package com.galvador.wallet.ui.storeLocator;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

/**
 * Draws the stores: a marker per store, named after it, and numbered bubbles where stores crowd.
 */
public class StoreClusterRenderer extends DefaultClusterRenderer<StoreClusterItem> {

    public StoreClusterRenderer(Context context, GoogleMap map, ClusterManager<StoreClusterItem> clusterManager) {
        super(context, map, clusterManager);
    }

    @Override
    protected void onBeforeClusterItemRendered(StoreClusterItem item, MarkerOptions markerOptions) {
        super.onBeforeClusterItemRendered(item, markerOptions);
        // The card reads both from the tapped marker, so a store without an address still gets one.
        markerOptions.title(item.getTitle()).snippet(item.getSnippet());
    }
}
