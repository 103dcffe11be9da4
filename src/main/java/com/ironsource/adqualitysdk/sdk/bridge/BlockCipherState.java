/*
 * Process-wide scratch values behind LOCK; nothing here can be instantiated.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared state of the hidden-string decoders in GdtAdapter; each decode runs under lock.
final class BlockCipherState {
    static final Object LOCK = new Object();
    static int index;
    static int left;
    static int right;

    private BlockCipherState() {
    }
}
