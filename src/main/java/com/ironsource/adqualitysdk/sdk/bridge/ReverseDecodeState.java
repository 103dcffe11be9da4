/*
 * A static holder; index and length are to be used only while lock is held.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared state of the hidden-string decoders in FallbackChain; each decode runs under lock.
final class ReverseDecodeState {
    static final Object lock = new Object();
    static int index;
    static int length;

    private ReverseDecodeState() {
    }
}
