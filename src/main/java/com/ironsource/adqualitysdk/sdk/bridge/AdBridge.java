/*
 * One method: gives the user-agent text the scripts read.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * The data a ChannelManager's scripts read about the device.
 */
public interface AdBridge {

    String getUserAgent();
}
