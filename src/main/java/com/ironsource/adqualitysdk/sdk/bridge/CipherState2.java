/*
 * index and position are global, shared by all listed classes, and safe to use only inside lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared state of the hidden-string decoders in GreaterOrEqualExpression, ChannelManager, ComparisonStringDecoder, SubtractNumberOperator; each decode runs under lock.
final class CipherState2 {
    static final Object lock = new Object();
    static int index;
    static int position;

    private CipherState2() {
    }
}
