/*
 * A static-only holder; index and value are to be touched only while lock is held.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared state of the hidden-string decoders in LayoutChangeListener; each decode runs under lock.
final class KeyStreamState {
    static final Object lock = new Object();
    static int index;
    static char value;

    private KeyStreamState() {
    }
}
