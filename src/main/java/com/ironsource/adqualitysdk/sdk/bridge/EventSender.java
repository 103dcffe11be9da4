/*
 * A one-method contract through which callers emit an event, given by name, with its JSON payload.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/**
 * Sends a named event with its data to the SDK's server.
 */
public interface EventSender {

    void send(String name, JSONObject data);
}
