/*
 * A static holder of one lock and seven int counters that its decoders share. All reads and writes
 * belong inside synchronized(lock).
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared state of the hidden-string decoders in LogicalAnd, Variable; each decode runs under lock.
final class PairCipherState {
    static final Object lock = new Object();
    static int first;
    static int firstColumn;
    static int firstRow;
    static int index;
    static int second;
    static int secondColumn;
    static int secondRow;

    private PairCipherState() {
    }
}
