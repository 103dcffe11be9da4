/*
 * A static holder of a lock and four int counters; its users must synchronize on lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared state of the hidden-string decoders in FieldValueProvider, PlacementRouter; each decode runs under lock.
final class ShiftDecoderState {
    static final Object lock = new Object();
    static int current;
    static int index;
    static int rotation;
    static int shift;

    private ShiftDecoderState() {
    }
}
