package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/**
 * Sends a named event with its data to the SDK's server.
 */
public interface AdConfig2 {

    void send(String name, JSONObject data);
}
