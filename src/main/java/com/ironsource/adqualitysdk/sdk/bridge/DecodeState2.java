/*
 * One shared index guarded by lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared state of the hidden-string decoders in WrapperNode; each decode runs under lock.
final class DecodeState2 {
    static final Object lock = new Object();
    static int index;

    private DecodeState2() {
    }
}
