/*
 * Holds a raw JSON string, a timestamp and a Header with an error code and message, all fixed at
 * construction. toJsonObject parses the string on demand, so a malformed string only shows up
 * there as a JSONException.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class Payload2 {
    private String json;

    private long timestamp;

    private Header header;

    public Payload2(String json, int errorCode, String errorMsg, long timestamp) {
        this.json = json;
        this.timestamp = timestamp;
        this.header = new Header(errorCode, errorMsg);
    }

    public final String getJson() {
        return json;
    }

    /**
     * Null or empty json gives an empty JSONObject rather than a parse error; otherwise each call
     * parses again and returns a new object.
     */
    public final JSONObject toJsonObject() throws JSONException {
        if (!TextUtils.isEmpty(json)) {
            return new JSONObject(json);
        } else {
            return new JSONObject();
        }
    }

    public final Header getHeader() {
        return header;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    /**
     * Immutable pair of the error code and message passed to the Payload2 constructor.
     */
    public static final class Header {
        private int code;
        private String message;

        public Header(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public final int getCode() {
            return code;
        }

        public final String getMessage() {
            return message;
        }
    }
}
