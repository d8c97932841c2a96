package stores;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;

import javax.inject.Inject;

import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.model.Store;
import com.galvador.wallet.data.Pending;

/**
 * Loads the shops within a radius (metres) of a point and hands them to the view; a failed load
 * hands nothing, so the map keeps what it shows.
 */
public class StoreLoader {

    private static final String TAG = "StoreLoader";

    private final ApiClient apiClient;
    private final StoreLoaderView view;
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    @Inject
    public StoreLoader(ApiClient apiClient, StoreLoaderView view) {
        this.apiClient = apiClient;
        this.view = view;
    }

    public Pending<List<Store>> loadStores(double latitude, double longitude, int distance) {
        return Pending.start(() -> {
            try {
                List<Store> stores = ApiClient.execute(apiClient.api().getStores(latitude, longitude, distance));
                mainThread.post(() -> view.onStoresLoaded(stores));
                return stores;
            } catch (Exception e) {
                Log.w(TAG, "loading stores failed", e);
                throw e;
            }
        });
    }
}
