/*
 * Global scratch fields shared by all listed classes, valid only under lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared state of the hidden-string decoders in AddOperation, JsBridgeCommands, MapExpression, RevenueReporter; each decode runs under lock.
final class DecodeState3 {
    static final Object lock = new Object();
    static int index;
    static int offset;
    static int position;
    static int shift;
    static int temp;

    // The decode step of the string hiding is not part of this build: the data is left as it is.
    static char[] decodeChars(long key, char[] data, int count) {
        // Returns the array it was given, the same reference, so writes to the result also change
        // the input.
        return data;
    }

    private DecodeState3() {
    }
}
