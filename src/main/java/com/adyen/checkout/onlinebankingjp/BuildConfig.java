package com.adyen.checkout.onlinebankingjp;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.adyen.checkout.onlinebankingjp";
  public static final String BUILD_TYPE = "release";
  public static final String CHECKOUT_VERSION = "5.10.0";
}
