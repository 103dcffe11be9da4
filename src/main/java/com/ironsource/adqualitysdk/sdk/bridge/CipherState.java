/*
 * Static scratch storage only. The char and int fields carry a decode's intermediate values
 * between steps. Every listed class writes these same fields, so a decode outside the lock could
 * read another decode's leftovers.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared state of the hidden-string decoders in AdQualityHelper, ArrayFunctions, ConnectivityReceiver, DeviceInfoReporter, Expression, MaioSdkInfo, ModuloNumberOperator; each decode runs under lock.
final class CipherState {
    static final Object lock = new Object();
    static int counter;
    static char current;
    static int first;
    static int firstColumn;
    static int firstRow;
    static int index;
    static char mixed;
    static int second;
    static int secondColumn;
    static int secondRow;
    static int shift;
    static char state;
    static char tempChar;
    static char value;

    private CipherState() {
    }
}
