/*
 * A holder of String constants only, with a private constructor so it is never instantiated.
 * Upper-case and lower-case names sit side by side as separate fields.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * The JSON keys of the SDK's payloads. Their values are hidden strings and stay blank in this
 * build.
 */
final class JsonKeys {
    /**
     * Each key is a compile-time constant, so the compiler copies its value into every class that
     * reads it. Changing a value therefore needs a rebuild of those classes, not just of this one.
     */
    static final String ACTIVE = "";
    static final String API_LEVEL = "";
    static final String APP_PACKAGE = "";
    static final String APP_VERSION = "";
    static final String BUNDLE_ID = "";
    static final String CARRIER = "";
    static final String CLICK_URL = "";
    static final String CONNECTED = "";
    static final String CONNECTION_TYPE_NAME = "";
    static final String DATA = "";
    static final String DEBUGGABLE = "";
    static final String DEVICE = "";
    static final String DEVICE_ID = "";
    static final String EIGHTH_VALUE_KEY = "";
    static final String ELAPSED_KEY = "";
    static final String EXTRAS = "";
    static final String FIRST_VALUE_KEY = "";
    static final String FOURTH_VALUE_KEY = "";
    static final String INTERNAL_KEY = "";
    static final String LOCALE = "";
    static final String MESSAGE = "";
    static final String NAVIGATE_TYPE = "";
    static final String NINTH_VALUE_KEY = "";
    static final String ORIGINAL_URL = "";
    static final String OS_VERSION = "";
    static final String PAGE_URL = "";
    static final String PAYLOAD = "";
    static final String SCORE = "";
    static final String SECOND_VALUE_KEY = "";
    static final String SESSION = "";
    static final String SESSION_ID = "";
    static final String SESSION_TOKEN = "";
    static final String SEVENTH_VALUE_KEY = "";
    static final String SIXTH_VALUE_KEY = "";
    static final String SOURCE = "";
    static final String STRIP_FLAG = "";
    static final String TAGS = "";
    static final String TENTH_VALUE_KEY = "";
    static final String THIRD_VALUE_KEY = "";
    static final String THUMBNAIL = "";
    static final String TYPE = "";
    static final String WINDOW_FLAG = "";
    /**
     * The lower-case names below are fields distinct from the upper-case ones above, even where
     * the words match, such as type and TYPE.
     */
    static final String id = "";
    static final String json = "";
    static final String name = "";
    static final String primary = "";
    static final String secondary = "";
    static final String title = "";
    static final String token = "";
    static final String type = "";
    static final String url = "";

    private JsonKeys() {
    }
}
