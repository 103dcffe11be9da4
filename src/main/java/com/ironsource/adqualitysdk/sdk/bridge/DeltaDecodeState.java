/*
 * Shared scratch fields across one class's decodes, kept consistent by holding lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared state of the hidden-string decoders in InMobiNetwork; each decode runs under lock.
final class DeltaDecodeState {
    static final Object lock = new Object();
    static int count;
    static char current;
    static int key;
    static int position;
    static int previous;

    private DeltaDecodeState() {
    }
}
