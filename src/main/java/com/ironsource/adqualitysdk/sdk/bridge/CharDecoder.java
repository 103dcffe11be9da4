/*
 * position and step are global scratch values read and written only under lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared state of the hidden-string decoders in JsBridge; each decode runs under lock.
final class CharDecoder {
    static final Object lock = new Object();
    static int position;
    static int step;

    // The decode step of the string hiding is not part of this build: the data is left as it is.
    static char[] expand(long key, char[] data, int count) {
        // Returns the very array passed in, not a copy, so writing into the result changes the
        // caller's input.
        return data;
    }

    private CharDecoder() {
    }
}
