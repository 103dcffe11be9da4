/*
 * Reads the active network each time addConnectionInfo runs and caches its type for other threads
 * to read.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device's network connection: getConnectionType gives the ConnectivityManager type last read
 * by addConnectionInfo, -1 before that or when offline.
 */
final class ConnectionInfo {

    /**
     * volatile so a reader on another thread sees the last type written.
     */
    private static volatile int connectionType = -1;

    private ConnectionInfo() {
    }

    static int getConnectionType() {
        return connectionType;
    }

    static void addConnectionInfo(Context context, JSONObject json) throws JSONException {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        // Only an active network that is connected counts. No ConnectivityManager, no active
        // network or a disconnected one stores -1.
        connectionType = info != null && info.isConnected() ? info.getType() : -1;
        json.put(JsonKeys.CONNECTED, connectionType != -1);
        // The type name is written even for an active but disconnected network, so CONNECTED can
        // be false while the name is set.
        json.put(JsonKeys.CONNECTION_TYPE_NAME, info != null ? info.getTypeName() : null);
    }
}
