/*
 * Collects parcelable and string values into one Bundle through chained add calls.
 */
package com.galvador.wallet.util;

import android.os.Bundle;
import android.os.Parcelable;

/**
 * Collects a fragment's arguments.
 */
public class FragmentArgsBuilder {

    private final Bundle args = new Bundle();

    public FragmentArgsBuilder add(String key, Parcelable value) {
        args.putParcelable(key, value);
        return this;
    }

    public FragmentArgsBuilder add(String key, String value) {
        args.putString(key, value);
        return this;
    }

    public Bundle build() {
        // Hands out the builder's own Bundle and not a copy, so later add calls still change it.
        return args;
    }
}
