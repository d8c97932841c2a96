/*
 * Reports whether the active network is connected, through the injected ConnectivityManager, with
 * one instance in the app graph.
 */
package com.galvador.wallet.network;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Tells whether the device has a network connection.
 */
@Singleton
public class ConnectivityChecker {

    private final ConnectivityManager cm;

    @Inject
    public ConnectivityChecker(ConnectivityManager cm) {
        this.cm = cm;
    }

    public boolean isConnected() {
        // A null manager and no active network both count as not connected.
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
