/*
 * Eleven static scratch fields shared by every caller; because they are static, two decodes
 * running at once would overwrite each other without holding lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared state of the hidden-string decoders in Divide, MainThreadPoster, ScriptBridge, TrackingPayload, UsageTimer; each decode runs under lock.
final class ShortDecodeState {
    static final Object lock = new Object();
    static int count;
    static char current;
    static int index;
    static int key;
    static int mask;
    static int pos;
    static int position;
    static int previous;
    static int readPos;
    static int step;

    private ShortDecodeState() {
    }
}
