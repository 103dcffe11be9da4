/*
 * Fourteen static int scratch fields in A/B and 1/2 pairs of row, column and char; being static
 * they are shared by all callers, so reads and writes belong inside synchronized (lock).
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared state of the hidden-string decoders in ConditionalExpression, JsonBuilder, ReflectionUtils, ResetNode; each decode runs under lock.
final class StringDecodeState {
    static final Object lock = new Object();
    static int ch1;
    static int ch2;
    static int charA;
    static int charB;
    static int col1;
    static int col2;
    static int colA;
    static int colB;
    static int index;
    static int row1;
    static int row2;
    static int rowA;
    static int rowB;

    private StringDecodeState() {
    }
}
