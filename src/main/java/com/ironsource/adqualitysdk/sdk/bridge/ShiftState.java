/*
 * The static index is shared by every caller, so touch it only inside synchronized (lock).
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared state of the hidden-string decoders in FiveAdBridge; each decode runs under lock.
final class ShiftState {
    static final Object lock = new Object();
    static int index;

    private ShiftState() {
    }
}
