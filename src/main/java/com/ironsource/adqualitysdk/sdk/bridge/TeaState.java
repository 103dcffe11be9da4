/*
 * Same shape as TeaDecodeState, except that its lock field is named LOCK.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared state of the hidden-string decoders in GdtAdapter; each decode runs under lock.
final class TeaState {
    static final Object LOCK = new Object();
    static int index;

    private TeaState() {
    }
}
