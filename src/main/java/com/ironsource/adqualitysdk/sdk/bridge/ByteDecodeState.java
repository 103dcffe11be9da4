/*
 * Shared counter and index behind lock; both are global, so an unlocked decode would see another's
 * leftovers.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared state of the hidden-string decoders in ConditionalChain, DeviceInfoCollector, FiveCorpNetwork, FunctionCall, NotExpression, Ordering, ReflectFunctions, ReflectionUtils, TrackingPayload; each decode runs under lock.
final class ByteDecodeState {
    static final Object lock = new Object();
    static int counter;
    static int index;

    private ByteDecodeState() {
    }
}
