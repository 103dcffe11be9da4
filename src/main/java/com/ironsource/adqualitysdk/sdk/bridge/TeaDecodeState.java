/*
 * A single static index shared by all users, guarded by lock; no instances can exist.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared state of the hidden-string decoders in AdNetworkInfo; each decode runs under lock.
final class TeaDecodeState {
    static final Object lock = new Object();
    static int index;

    private TeaDecodeState() {
    }
}
