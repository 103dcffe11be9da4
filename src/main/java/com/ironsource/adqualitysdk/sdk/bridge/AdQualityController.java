/*
 * Events come in by name with an untyped argument list; the two getters each return a whole JSON
 * object rather than single values.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;
import org.json.JSONObject;

/**
 * The SDK's controller as the bridge sees it: it takes the events the scripts send on and gives
 * the session's data.
 */
public interface AdQualityController {

    void forwardEvent(String name, List<Object> args);

    JSONObject getSessionJson();

    JSONObject getStringMapJson();
}
