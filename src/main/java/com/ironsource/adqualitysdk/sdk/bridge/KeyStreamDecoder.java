/*
 * A lock and two counters, plus expand, which returns its data array unchanged and ignores key and
 * count.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared state of the hidden-string decoders in ActivityLifecycleHandler, ViewEventHandler; each decode runs under lock.
final class KeyStreamDecoder {
    static final Object lock = new Object();
    static int index;
    static int offset;

    // The decode step of the string hiding is not part of this build: the data is left as it is.
    static char[] expand(long key, char[] data, int count) {
        return data;
    }

    private KeyStreamDecoder() {
    }
}
