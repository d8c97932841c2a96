package com.galvador.wallet;

/**
 * Posted on the EventBus whenever the connectivity changes.
 */
public class NetworkStateEvent {

    private final boolean connected;

    public NetworkStateEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
