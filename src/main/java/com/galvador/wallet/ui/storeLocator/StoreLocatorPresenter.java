package com.galvador.wallet.ui.storeLocator;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseAnalyticsActivity;
import com.galvador.wallet.ui.base.LoadingDialogFragment;

import permissions.PermissionCallback;
import permissions.PermissionHelper;

/**
 * Decides where the store map starts: at the user's location when the user allows it, else where
 * the map was left last time, else at the configured default place.
 */
public class StoreLocatorPresenter {

    private static final int REQUEST_LOCATION = 1;
    private static final String PREFS = "store_locator";

    private final Activity activity;
    private final Callback callback;
    private final PermissionHelper permissionHelper;
    private final SharedPreferences preferences;

    public StoreLocatorPresenter(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
        this.permissionHelper = new PermissionHelper(activity, REQUEST_LOCATION);
        this.preferences = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void onMapReady() {
        permissionHelper.request(new PermissionCallback(new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}) {
            @Override
            protected void onAllGranted() {
                moveToUserLocation();
            }

            @Override
            protected void onDenied() {
                callback.onMoveToLocation(getLastLocation(), false);
            }
        });
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionHelper.handleResult(requestCode, permissions, grantResults);
    }

    /**
     * Where the map was left; null (the map had no camera yet) keeps the one saved before.
     */
    public void saveLastLocation(LatLng location) {
        if (location != null) {
            preferences.edit()
                    .putString("lat", String.valueOf(location.latitude))
                    .putString("lng", String.valueOf(location.longitude))
                    .apply();
        }
    }

    private LatLng getLastLocation() {
        return new LatLng(
                Double.parseDouble(preferences.getString("lat", activity.getString(R.string.store_locator_default_latitude))),
                Double.parseDouble(preferences.getString("lng", activity.getString(R.string.store_locator_default_longitude))));
    }

    /**
     * The newest known fix of any provider; without one, the map waits (behind a progress dialog)
     * for the next fix, or starts at the last place when no provider is on.
     */
    @SuppressLint("MissingPermission")
    @SuppressWarnings("deprecation")
    private void moveToUserLocation() {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        if (best != null) {
            callback.onMoveToLocation(new LatLng(best.getLatitude(), best.getLongitude()), true);
            return;
        }
        String provider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                ? LocationManager.NETWORK_PROVIDER
                : locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : null;
        if (provider == null) {
            callback.onMoveToLocation(getLastLocation(), false);
            return;
        }
        ((BaseAnalyticsActivity) activity).showDialogFragment(new LoadingDialogFragment(), "dlg:progress");
        locationManager.requestSingleUpdate(provider, new LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {
                callback.onMoveToLocation(new LatLng(location.getLatitude(), location.getLongitude()), true);
            }
        }, Looper.getMainLooper());
    }

    public interface Callback {
        /**
         * Moves the map; startLoadingStores is true when the place is the user's own location.
         */
        void onMoveToLocation(LatLng location, boolean startLoadingStores);

        void onStoreListCleared();
    }
}
