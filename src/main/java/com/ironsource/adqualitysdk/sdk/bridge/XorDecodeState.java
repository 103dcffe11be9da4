/*
 * Four static counters, index, key, offset and position, guarded by lock and shared by all users;
 * decodeChars returns the array it was given, whatever key and count are.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared state of the hidden-string decoders in FairBidNetwork, MolocoAdapter, WebViewTracker, XorStringDecoder; each decode runs under lock.
final class XorDecodeState {
    static final Object lock = new Object();
    static int index;
    static int key;
    static int offset;
    static int position;

    // The decode step of the string hiding is not part of this build: the data is left as it is.
    static char[] decodeChars(long key, char[] data, int count) {
        return data;
    }

    private XorDecodeState() {
    }
}
