/*
 * A single shared index and its lock; never instantiated.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared state of the hidden-string decoders in OguryBridge; each decode runs under lock.
final class BlockDecoderState {
    static final Object lock = new Object();
    static int index;

    private BlockDecoderState() {
    }
}
