/*
 * lock and LOCK are the same object; count, counter, index, length and size are process-wide
 * scratch values valid only under it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared state of the hidden-string decoders in AppLovinSdkTarget, BaseFunctions, ChartboostNetwork, JsonUtils, TouchOverlayManager; each decode runs under lock.
final class CharDecodeState {
    static final Object lock = new Object();
    static final Object LOCK = lock;
    static int count;
    static int counter;
    static int index;
    static int length;
    static int size;

    private CharDecodeState() {
    }
}
