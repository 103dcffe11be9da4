/*
 * The row, column and char pairs are process-wide intermediates. Two decodes not holding lock
 * would overwrite each other's pairs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared state of the hidden-string decoders in ListNode, PresageBridge, SessionIdProvider; each decode runs under lock.
final class DecodeState {
    static final Object lock = new Object();
    static int charA;
    static int charB;
    static int colA;
    static int colB;
    static int first;
    static int firstColumn;
    static int firstRow;
    static int index;
    static int length;
    static int rowA;
    static int rowB;
    static int second;
    static int secondColumn;
    static int secondRow;

    private DecodeState() {
    }
}
