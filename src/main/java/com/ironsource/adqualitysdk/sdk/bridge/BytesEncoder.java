/*
 * Encodes bytes as Base64 text through Android's Base64.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.util.Base64;

/**
 * Base64 text of bytes, on one line.
 */
final class BytesEncoder {

    private BytesEncoder() {
    }

    static String encode(byte[] bytes) {
        // NO_WRAP drops the line breaks the default flags insert every 76 characters.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
