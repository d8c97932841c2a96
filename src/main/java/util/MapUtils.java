package util;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Distances on the map, in metres.
 */
public final class MapUtils {

    private MapUtils() {
    }

    public static float distanceBetween(LatLng from, LatLng to) {
        float[] results = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results);
        return results[0];
    }

    /**
     * The radius of the circle around the centre of the bounds that reaches their corner, plus the
     * margin.
     */
    public static float getRadius(LatLngBounds bounds, int margin) {
        return distanceBetween(bounds.getCenter(), bounds.northeast) + margin;
    }
}
