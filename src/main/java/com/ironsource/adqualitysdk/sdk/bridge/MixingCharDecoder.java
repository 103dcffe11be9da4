/*
 * Holds no decoding logic itself, only the lock and the two counters it guards.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared state of the hidden-string decoders in ActivityLifecycleHandler; each decode runs under lock.
final class MixingCharDecoder {
    static final Object lock = new Object();
    static int index;
    static char value;

    private MixingCharDecoder() {
    }
}
