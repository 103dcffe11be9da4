/*
 * No decode logic here: only lock and the static index and key it guards.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared state of the hidden-string decoders in ActivityEventReporter; each decode runs under lock.
final class XorCharDecoder {
    static final Object lock = new Object();
    static int index;
    static int key;

    private XorCharDecoder() {
    }
}
