package com.melredor.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK parameters from the settings file, as text; ints and booleans are parsed on reading.
 */
public class MLSDKParams {
    private final Map<String, String> configs = new HashMap<String, String>();

    public MLSDKParams(Map configs) {
        for (Object key : configs.keySet()) {
            Object value = configs.get(key);
            this.configs.put(String.valueOf(key), value == null ? null : String.valueOf(value));
        }
    }

    public boolean contains(String key) {
        return configs.containsKey(key);
    }

    /**
     * Null when the key is absent.
     */
    public String getString(String key) {
        return configs.get(key);
    }

    /**
     * 0 when the key is absent or not a number.
     */
    public int getInt(String key) {
        String value = configs.get(key);
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * True only for "true" in any case.
     */
    public boolean getBoolean(String key) {
        String value = configs.get(key);
        return value != null && Boolean.parseBoolean(value.trim());
    }
}
