/*
 * Shows stores on a Google map as clustered markers, with a place-search box. Each resume checks
 * Google Play services and, the first time it succeeds, reveals the search bar and requests the
 * map; onMapReady installs the listeners and the cluster manager, then hands control to
 * StoreLocatorPresenter, which moves the camera through onMoveToLocation. Each time the camera
 * settles, the visible centre and radius go to StoreLoader unless the view stayed close to the
 * last request. Stores passed to onStoresLoaded are added once per store id; tapping a marker
 * fills and shows the store card, and tapping the map hides it.
 */
package com.galvador.wallet.ui.storeLocator;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.galvador.android.analytics.AnalyticsScreen;
import com.galvador.wallet.R;
import com.galvador.wallet.analytics.WalletScreen;
import com.galvador.wallet.api.model.Store;

import com.galvador.wallet.ui.base.BaseActivity;

import databinding.ActivityStoreLocatorBinding;

import com.galvador.wallet.di.ActivityComponent;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import com.google.android.gms.maps.model.VisibleRegion;

import ua.Logger2;

import storelocatormodule.StoreLocatorModule;

import stores.StoreLoader;
import stores.StoreLoaderView;

import util.MapUtils;
import util.PermissionUtils;

public class StoreLocatorActivity extends BaseActivity implements
        OnMapReadyCallback,
        GoogleMap.OnMarkerClickListener,
        GoogleMap.OnMapClickListener,
        GoogleMap.OnCameraIdleListener,
        StoreLocatorPresenter.Callback,
        PlaceSelectionListener,
        StoreLoaderView {

    private static final Logger2 LOG = Logger2.create(StoreLocatorActivity.class.getSimpleName(), false);

    /**
     * Injected through injectDependencies by a module built with this activity.
     */
    @Inject
    StoreLoader storeLoader;

    private GoogleMap googleMap;
    private ActivityStoreLocatorBinding binding;
    private StoreLocatorPresenter presenter;
    /**
     * Null until onMapReady; onCameraIdle, onMarkerClick and onStoresLoaded all use it.
     */
    private com.google.maps.android.clustering.ClusterManager<StoreClusterItem> clusterManager;
    /**
     * Centre and radius of the last load request; a null lastLocation forces the first load.
     */
    private LatLng lastLocation;
    /**
     * Ids already added to the cluster manager, so overlapping reloads never add a marker twice.
     */
    private final Set<Long> storeIds = new HashSet<>();
    /**
     * Keeps map setup to one run, although every onResume calls requestLocationAndLoadMap.
     */
    private boolean mapInitialized;
    private int lastRadius;

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.storeLocatorComponent()
                .module(new StoreLocatorModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityStoreLocatorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Places is initialized once per process with the key from resources; the autocomplete
        // fragment needs it.
        if (!Places.isInitialized()) {
            Places.initializeWithNewPlacesApiEnabled(getApplicationContext(), getString(R.string.google_api_key));
        }

        presenter = new StoreLocatorPresenter(this, this);

        AutocompleteSupportFragment autocompleteFragment =
                (AutocompleteSupportFragment) getSupportFragmentManager().findFragmentById(R.id.store_autocomplete_fragment);

        // Without the fragment in the layout there is no search; the requested fields are exactly
        // the name and location that onPlaceSelected reads.
        if (autocompleteFragment != null) {
            autocompleteFragment
                    .setOnPlaceSelectedListener(this);
            autocompleteFragment
                    .setPlaceFields(Arrays.asList(Place.Field.DISPLAY_NAME, Place.Field.LOCATION));
        }
    }

    private void requestLocationAndLoadMap() {
        com.google.android.gms.common.GoogleApiAvailability googleApiAvailability =
                com.google.android.gms.common.GoogleApiAvailability.getInstance();
        int result = googleApiAvailability.isGooglePlayServicesAvailable(getActivityContext());

        // Zero is ConnectionResult.SUCCESS. Resolvable errors go through showErrorDialogFragment with request code 1,
        // which onActivityResult accepts and ignores.
        if (result != 0) {
            if (googleApiAvailability.isUserResolvableError(result)) {
                googleApiAvailability.showErrorDialogFragment(this, result, 1);
            }
        } else if (!mapInitialized) {
            // Set before the map arrives, so a resume in the meantime does not request it again.
            mapInitialized = true;
            binding.searchContainer.setVisibility(View.VISIBLE);
            com.google.android.gms.maps.MapsInitializer.initialize(this);

            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.store_locator_map);
            if (mapFragment != null) {
                // The map arrives later in onMapReady, which is where the store loading is wired up.
                mapFragment.getMapAsync(this);
            }
        }
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        this.googleMap.setOnMarkerClickListener(this);
        this.googleMap.setOnMapClickListener(this);
        this.googleMap.setOnCameraIdleListener(this);
        // Top padding equals the search container's bottom edge, so map controls and centring
        // account for the strip it covers.
        this.googleMap.setPadding(0, binding.searchContainer.getBottom(), 0, 0);
        this.googleMap.setIndoorEnabled(false);

        clusterManager = new com.google.maps.android.clustering.ClusterManager<>(this, this.googleMap);
        final StoreClusterRenderer renderer = new StoreClusterRenderer(this, this.googleMap, clusterManager);
        clusterManager.setRenderer(renderer);

        // Comes last because onMoveToLocation uses googleMap, which must already be stored.
        presenter.onMapReady();
    }

    @Override
    public void onMoveToLocation(LatLng location, boolean startLoadingStores) {
        dismissDialog("dlg:progress");

        // The my-location layer is switched on only when loading was asked for and fine location
        // is granted.
        if (startLoadingStores
                && PermissionUtils.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            //noinspection MissingPermission
            googleMap.setMyLocationEnabled(true);
        }

        // Jumps without animation to zoom 15; the camera-idle event that follows triggers the
        // store load.
        googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(location, 15f));
    }

    /**
     * Nothing is removed here; existing markers and storeIds stay.
     */
    @Override
    public void onStoreListCleared() {

    }

    @Override
    public void onCameraIdle() {
        VisibleRegion bounds = googleMap.getProjection().getVisibleRegion();
        // The radius is truncated to an int before the load check.
        float distance = MapUtils.getRadius(bounds.latLngBounds, 0);
        updateLocationAndLoad(bounds.latLngBounds.getCenter(), (int) distance);
        clusterManager.onCameraIdle();
    }

    /**
     * Caps the radius at 25000 and skips the load while the view stays near the last request; with
     * lastRadius 10000, a move of 4000 at radius 8000 is skipped (4000 is not over 5000, and 8000
     * ≤ 10000), while a move of 6000, or zooming out to radius 12000, loads again.
     */
    private void updateLocationAndLoad(LatLng q, int distance) {
        distance = Math.min(25000, distance);
        LOG.debug("updateLocationAndLoad " + q.latitude + ":" + q.longitude + " " + distance);
        // Skip reloading while the camera stays within half of the last loaded radius
        if (lastLocation != null
                && !(MapUtils.distanceBetween(lastLocation, q) > lastRadius / 2) && distance <= lastRadius) {
            return;
        }

        LOG.debug("updateLocationAndLoad loading...");
        // Recorded before the request, so later checks compare against it whether or not the load
        // succeeds.
        lastLocation = q;
        lastRadius = distance;
        storeLoader.loadStores(q.latitude, q.longitude, distance);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Map setup is retried on every resume, so it can proceed once Play services become
        // available.
        requestLocationAndLoadMap();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the camera target, or null when the map never became ready.
        LatLng lastKnownLocation = googleMap != null
                && googleMap.getCameraPosition() != null
                ? googleMap.getCameraPosition().target
                : null;
        presenter.saveLastLocation(lastKnownLocation);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPlaceSelected(Place place) {
        LOG.info("Place: " + place.getDisplayName());
        if (googleMap != null) {
            // Search results are ignored until the map exists; otherwise the camera jumps to the
            // place at zoom 15, which in turn triggers a load.
            googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(place.getLocation(), 15f));
        }
    }

    @Override
    public void onError(Status status) {
        LOG.info("An error occurred: " + status);
    }

    @Override
    public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {
        // The cluster manager sees the click first; returning true then replaces the map's default
        // marker handling with the card and a camera animation of medium duration.
        clusterManager.onMarkerClick(marker);

        binding.storeCard.setMarker(marker);
        binding.storeCard.setVisibility(View.VISIBLE);
        googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(marker.getPosition()), getResources().getInteger(android.R.integer.config_mediumAnimTime), null);
        return true;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // INVISIBLE rather than GONE keeps the card's layout space.
        binding.storeCard.setVisibility(View.INVISIBLE);
    }

    @Override
    protected AnalyticsScreen getAnalyticsScreen() {
        return WalletScreen.STORE_LOCATOR;
    }

    @Override
    public void onStoresLoaded(List<Store> stores) {
        // If ids 5 and 6 are already shown and a load returns 6 and 7, only 7 is added, and the
        // markers are re-clustered once.
        boolean newStores = false;
        for (Store store : stores) {
            if (!storeIds.contains(store.getStoreId())) {
                clusterManager.addItem(new StoreClusterItem(store));
                storeIds.add(store.getStoreId());
                newStores = true;
            }
        }

        if (newStores) {
            clusterManager.cluster();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
