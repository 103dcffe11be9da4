/*
 * Holds one ConfigSource given through setSource and builds a fresh JSON object from it on each
 * call.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a ConfigSource; getConfigObject gives its entries as a JSON object, each key with the value
 * at the same position.
 */
public abstract class BaseConfigReader {

    private ConfigSource source;

    final void setSource(ConfigSource source) {
        this.source = source;
    }

    final ConfigSource getSource() {
        return source;
    }

    final JSONObject getConfigObject() {
        JSONObject config = new JSONObject();
        // setSource must be called first; with no source set this throws a NullPointerException.
        List<String> keys = source.getKeys();
        List<String> values = source.getValues();
        // Pairs stop at the shorter list: keys [a,b,c] with values [1,2] give {"a":"1","b":"2"},
        // and a repeated key keeps the later value.
        for (int i = 0; i < keys.size() && i < values.size(); i++) {
            try {
                config.put(keys.get(i), values.get(i));
            } catch (JSONException ignored) {
            }
        }
        return config;
    }
}
