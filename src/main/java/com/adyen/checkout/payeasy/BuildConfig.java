package com.adyen.checkout.payeasy;

/**
 * BuildConfig file for PayEasy.
 */
public final class BuildConfig {
    /**
     * Version of the checkout library.
     */
    public static final String CHECKOUT_VERSION = "5.10.0";

    /**
     * Build type to indicate debug or release.
     */
    public static final String BUILD_TYPE = "release";

    /**
     * Debug build to indicate debug or release.
     */
    public static final boolean DEBUG = false;

    /**
     * The library module's package name.
     */
    public static final String LIBRARY_PACKAGE_NAME = "com.adyen.checkout.payeasy";
}
