/*
 * Wraps one Bundle created with the builder; each put method writes into it and returns this so
 * calls chain.
 */
package gk;

import android.os.Bundle;
import android.os.Parcelable;

/**
 * Builds a Bundle in one expression.
 */
public class BundleBuilder {

    private final Bundle bundle = new Bundle();

    public BundleBuilder putParcelable(String key, Parcelable value) {
        bundle.putParcelable(key, value);
        return this;
    }

    public BundleBuilder putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public BundleBuilder putInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    /**
     * Returns the same Bundle, not a copy, so later puts on this builder still change it.
     */
    public Bundle build() {
        return bundle;
    }
}
