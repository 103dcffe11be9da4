/*
 * Static fields only; the private constructor blocks instances, and index, left and right are
 * process-wide.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared state of the hidden-string decoders in WebViewLookup; each decode runs under lock.
final class BlockCipherDecoder {
    static final Object lock = new Object();
    static int index;
    static int left;
    static int right;

    private BlockCipherDecoder() {
    }
}
