package com.garberio.advertiser.network;

public final class ConnectionType {
    /**
     * Zero matches the initial currentConnection, so state starts disconnected.
     */
    public static final int CONNECTION_DISCONNECTED = 0;
    public static final int CONNECTION_WIFI = 1;
    public static final int CONNECTION_MOBILE = 2;
    // Holds one of the CONNECTION_* values
    public static int currentConnection = 0;
}
