/*
 * Static holder only; the private constructor stops instances, so index exists once for all users.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared state of the hidden-string decoders in WebViewTracker; each decode runs under lock.
final class ShuffleDecodeState {
    static final Object lock = new Object();
    static int index;

    private ShuffleDecodeState() {
    }
}
