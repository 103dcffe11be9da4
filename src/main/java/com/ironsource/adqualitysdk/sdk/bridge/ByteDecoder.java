/*
 * One process-wide position guarded by lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared state of the hidden-string decoders in JsBridge; each decode runs under lock.
final class ByteDecoder {
    static final Object lock = new Object();
    static int position;

    private ByteDecoder() {
    }
}
