/*
 * LOCK and lock are the same object, so synchronizing on either one excludes the other; index is
 * the only counter.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared state of the hidden-string decoders in ElementAssign, ReflectionFilter, SdkServiceSpec, SeekCompleteListenerWrapper, TouchListenerWrapper, UsageTimer, YandexAdBridge; each decode runs under lock.
final class PairDecodeState {
    static final Object lock = new Object();
    static final Object LOCK = lock;
    static int index;

    private PairDecodeState() {
    }
}
