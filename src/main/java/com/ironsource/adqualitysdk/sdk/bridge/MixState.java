/*
 * Cannot be instantiated; lock guards the index and value counters.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared state of the hidden-string decoders in SdkServiceSpec; each decode runs under lock.
final class MixState {
    static final Object lock = new Object();
    static int index;
    static char value;

    private MixState() {
    }
}
