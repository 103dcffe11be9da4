/*
 * current, index, rotation and shift are global scratch values; their contents are valid only
 * within one locked decode.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared state of the hidden-string decoders in DoubleTapStringDecoder, KeyEventStringDecoder, ListExpression, MultiplyNumberOperator, ReflectionFilter, VolumeStringDecoder; each decode runs under lock.
final class DecodeBuffer {
    static final Object lock = new Object();
    static int current;
    static int index;
    static int rotation;
    static int shift;

    private DecodeBuffer() {
    }
}
