/*
 * Four static ints, factor, index, key and shift, are shared by many classes at once, so any use
 * outside synchronized (lock) can race another decode.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared state of the hidden-string decoders in DeviceInfoCollector, ElementAccess, Equality, FieldExpression, FiveAdBridge, InfoListenerWrapper, NullValueExpression, PresageBridge, ReceiverBridge, RevenueReporter, ScriptBridge, SdkServiceSpec, StringConstantExpression; each decode runs under lock.
final class XorState {
    static final Object lock = new Object();
    static int factor;
    static int index;
    static int key;
    static int shift;

    private XorState() {
    }
}
