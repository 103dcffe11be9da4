/*
 * counter, current, index, key and previous carry values between steps, so they hold only under
 * lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared state of the hidden-string decoders in SdkConfig; each decode runs under lock.
final class DecodeState5 {
    static final Object lock = new Object();
    static int counter;
    static char current;
    static int index;
    static int key;
    static int previous;

    private DecodeState5() {
    }
}
