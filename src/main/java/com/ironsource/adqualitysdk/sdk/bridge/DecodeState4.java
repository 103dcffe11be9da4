/*
 * index and length are shared across the listed classes; use them only under lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared state of the hidden-string decoders in DeviceInfoReporter, FlaggedNode, SegmentReporter; each decode runs under lock.
final class DecodeState4 {
    static final Object lock = new Object();
    static int index;
    static int length;

    private DecodeState4() {
    }
}
