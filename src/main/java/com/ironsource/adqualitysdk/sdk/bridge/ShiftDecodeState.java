/*
 * A lock plus one index counter; no instances can be made.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared state of the hidden-string decoders in ListChain; each decode runs under lock.
final class ShiftDecodeState {
    static final Object lock = new Object();
    static int index;

    private ShiftDecodeState() {
    }
}
