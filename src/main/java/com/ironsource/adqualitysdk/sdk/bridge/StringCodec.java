/*
 * Both methods return their argument unchanged, so a round trip always gives back the same string
 * and null passes through.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Codec of the names and string literals in scripts. Its cipher is part of the string hiding and is
 * not in this build, so names and literals are left as they are.
 */
public final class StringCodec {

    private StringCodec() {
    }

    public static String decode(String value) {
        return value;
    }

    public static String encode(String value) {
        return value;
    }
}
