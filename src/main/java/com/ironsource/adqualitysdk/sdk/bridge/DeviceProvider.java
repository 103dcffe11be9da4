/*
 * Every getter returns a string except isAvailable.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * The device and user ids the SDK's payloads carry.
 */
public interface DeviceProvider {

    boolean isAvailable();

    String getId();

    String getSessionId();

    String getAdvertisingId();

    String getDeviceId();

    String getUserAgent();

    String getLocale();

    // JSON text of the extra values to send.
    String getExtraJson();
}
