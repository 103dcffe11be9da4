/*
 * current, index and shift are process-wide, meaningful only while LOCK is held.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared state of the hidden-string decoders in HmacSigner; each decode runs under lock.
final class CharShiftState {
    static final Object LOCK = new Object();
    static int current;
    static int index;
    static int shift;

    private CharShiftState() {
    }
}
