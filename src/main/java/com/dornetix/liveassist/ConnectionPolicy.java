package com.dornetix.liveassist;

/**
 * How the co-browse session connects to its server; the chat uses the default policy.
 */
public final class ConnectionPolicy {
    private static final ConnectionPolicy DEFAULT = new ConnectionPolicy();

    private ConnectionPolicy() {
    }

    public static ConnectionPolicy getDefault() {
        return DEFAULT;
    }
}
