/*
 * Three static counters, count, index and length, shared by every user; change them only while
 * holding lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared state of the hidden-string decoders in MolocoAdapter, WebViewTracker; each decode runs under lock.
final class TableDecodeState {
    static final Object lock = new Object();
    static int count;
    static int index;
    static int length;

    private TableDecodeState() {
    }
}
