/*
 * A single callback with no arguments, so it carries no details of the change.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Told when the network connection changes.
 */
public interface NetworkListener {

    void onNetworkChanged();
}
