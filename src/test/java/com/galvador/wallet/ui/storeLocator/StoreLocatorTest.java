package com.galvador.wallet.ui.storeLocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.galvador.wallet.R;
import com.galvador.wallet.WalletApp;
import com.galvador.wallet.ui.main.MainActivity;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import backend.BackendState;
import backend.WalletBackend;

/**
 * The store locator as the menu opens it. Play services and the map renderer are the device's:
 * here Play services answer "available" and the map is one that draws nothing and keeps what the
 * screen does to it (camera, my-location layer, markers); the test reports the map's events.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreLocatorTest {

    // Both device shadows are named in robolectric.properties, so every test shares one sandbox (and
    // one backend stand-in).

    @Implements(value = GoogleApiAvailability.class, isInAndroidSdk = false)
    public static class PlayServices {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return 0;
        }
    }

    @Implements(value = SupportMapFragment.class, isInAndroidSdk = false)
    public static class MapRenderer {
        static FakeMap map;

        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            callback.onMapReady(map.googleMap);
        }
    }

    private WalletApp app;
    private FakeMap map;

    @Before
    public void setUp() throws Exception {
        app = (WalletApp) RuntimeEnvironment.getApplication();
        WalletBackend.ensureRunning(app.getString(R.string.wallet_api_base_url));
        map = MapRenderer.map = new FakeMap();
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (p, m, a) -> ObjectWrapper.wrap(a[0])));
    }

    @Test
    public void showsTheStoresAroundTheUserAndGivesDirections() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(52.3702);
        here.setLongitude(4.8952);
        here.setTime(System.currentTimeMillis());

        // No fix yet: the screen waits (behind a progress dialog) for the next one.
        StoreLocatorActivity screen = openFromMenu();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        ShadowLooper.idleMainLooper();
        assertEquals(52.3702, map.target.latitude, 1e-6);
        assertTrue(map.myLocation);

        // The map stops moving: the stores within 25 km of the centre come in (Rotterdam's is farther).
        screen.onCameraIdle();
        waitFor(() -> !map.markers.isEmpty());
        assertEquals(1, map.markers.size());
        MarkerOptions shop = map.markers.get(0);
        assertEquals("Shop Centraal", shop.getTitle());

        // A tap on its marker shows the store's card; its button asks a map app for the way there.
        screen.onMarkerClick(map.markerOf(shop));
        View card = screen.findViewById(R.id.store_locator_card);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("Stationsplein 1, Amsterdam", ((TextView) card.findViewById(R.id.store_locator_address)).getText().toString());
        card.findViewById(R.id.store_locator_directions).performClick();
        Intent directions = shadowOf(app).getNextStartedActivity();
        assertEquals("geo:0,0?q=52.3791,4.9003", directions.getDataString());
    }

    @Test
    public void withoutLocationTheMapStartsAtTheDefaultPlace() {
        StoreLocatorActivity screen = openFromMenu();
        String[] asked = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        screen.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        assertEquals(Double.parseDouble(app.getString(R.string.store_locator_default_latitude)), map.target.latitude, 1e-6);
        assertFalse(map.myLocation);
    }

    private StoreLocatorActivity openFromMenu() {
        try {
            app.getAppComponent().sessionManager().logIn(BackendState.DEMO_EMAIL, BackendState.DEMO_PASSWORD);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        home.findViewById(R.id.nav_menu).findViewWithTag("store_locator_tag").performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(StoreLocatorActivity.class, opened).setup().get();
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    private static Object none(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == long.class) return 0L;
        return null;
    }

    /**
     * A map that draws nothing: the camera stands where it was last moved, the visible region
     * spans a degree around it, and markers answer with the options they were added with.
     */
    static class FakeMap {
        LatLng target = new LatLng(0, 0);
        boolean myLocation;
        final List<MarkerOptions> markers = new ArrayList<>();
        final GoogleMap googleMap = new GoogleMap(proxy(IGoogleMapDelegate.class, this::onCall));

        private Object onCall(Object self, Method method, Object[] args) {
            switch (method.getName()) {
                case "moveCamera":
                case "animateCamera":
                case "animateCameraWithCallback":
                case "animateCameraWithDurationAndCallback":
                    target = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                    return null;
                case "getCameraPosition":
                    return new CameraPosition(target, 15f, 0f, 0f);
                case "getProjection":
                    return proxy(IProjectionDelegate.class, (p, m, a) -> "getVisibleRegion".equals(m.getName()) ? region() : none(m.getReturnType()));
                case "setMyLocationEnabled":
                    myLocation = (Boolean) args[0];
                    return null;
                case "addMarker":
                    markers.add((MarkerOptions) args[0]);
                    return markerDelegate(method.getReturnType(), (MarkerOptions) args[0]);
                default:
                    return none(method.getReturnType());
            }
        }

        private VisibleRegion region() {
            LatLng sw = new LatLng(target.latitude - 1, target.longitude - 1);
            LatLng ne = new LatLng(target.latitude + 1, target.longitude + 1);
            return new VisibleRegion(sw, new LatLng(sw.latitude, ne.longitude), new LatLng(ne.latitude, sw.longitude), ne,
                    new LatLngBounds(sw, ne));
        }

        Marker markerOf(MarkerOptions options) throws Exception {
            Class<?> type = IGoogleMapDelegate.class.getMethod("addMarker", MarkerOptions.class).getReturnType();
            return (Marker) Marker.class.getConstructor(type).newInstance(markerDelegate(type, options));
        }

        /**
         * The marker's delegate; which of its methods Marker calls for the title and the snippet is
         * found by asking a probe.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private static <T> T markerDelegate(Class<T> type, MarkerOptions options) {
            String title = probe(type, "getTitle");
            String snippet = probe(type, "getSnippet");
            return proxy(type, (p, m, a) -> m.getName().equals(title) ? options.getTitle()
                    : m.getName().equals(snippet) ? options.getSnippet()
                    : m.getReturnType() == LatLng.class ? options.getPosition() : none(m.getReturnType()));
        }

        private static String probe(Class<?> type, String markerMethod) {
            String[] called = new String[1];
            try {
                Marker marker = (Marker) Marker.class.getConstructor(type).newInstance(
                        proxy(type, (p, m, a) -> {
                            called[0] = m.getName();
                            return none(m.getReturnType());
                        }));
                Marker.class.getMethod(markerMethod).invoke(marker);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return called[0];
        }
    }
}
