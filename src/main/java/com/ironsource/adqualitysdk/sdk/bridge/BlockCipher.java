/*
 * The static fields index, left and right outlive any one decode, so their values only mean
 * something while lock is held.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared state of the hidden-string decoders in BlockStringDecoder, TaskDispatcher, TeaStringDecoder; each decode runs under lock.
final class BlockCipher {
    static final Object lock = new Object();
    static int index;
    static int left;
    static int right;

    // The key step and the round function of the block decode are not part of this build: keys and
    // data are left as they are.
    static void transformBlock(int[] keys) {
    }

    /**
     * Gives back its argument unchanged.
     */
    static int roundFunction(int value) {
        return value;
    }

    private BlockCipher() {
    }
}
