/*
 * Immutable holder of three long readings taken together, so later comparisons use one moment.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Clocks read at one moment: the server-synced time (0 when not synced), the device's wall clock
 * and its elapsed-realtime clock.
 */
public final class TimeSnapshot {

    private final long elapsed;
    private final long reference;
    private final long offset;

    /**
     * Arguments are stored as given, in the order elapsed, reference, offset; nothing is checked,
     * so zero or negative values pass through.
     */
    public TimeSnapshot(long elapsed, long reference, long offset) {
        this.elapsed = elapsed;
        this.reference = reference;
        this.offset = offset;
    }

    public final long getElapsed() {
        return elapsed;
    }

    public final long getReference() {
        return reference;
    }

    public final long getOffset() {
        return offset;
    }
}
