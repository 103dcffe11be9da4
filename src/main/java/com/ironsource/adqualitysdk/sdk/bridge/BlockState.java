/*
 * lock and LOCK are one object, so synchronizing on either excludes the other; counter, index and
 * offset are global scratch values.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared state of the hidden-string decoders in AdQualityTarget, CompletionListenerWrapper, ConfigReader, InneractiveAdapter, LogFunctions, NullTerm, PreparedListenerWrapper, SdkInfo; each decode runs under lock.
final class BlockState {
    static final Object lock = new Object();
    static final Object LOCK = lock;
    static int counter;
    static int index;
    static int offset;

    private BlockState() {
    }
}
