/*
 * Holds four playback fields (duration, offset2, position, active) that subclasses write directly.
 * Callers read them through final getters, and reset sets them back to zero and false.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public abstract class PlaybackStateBase extends BaseFunctions {
    protected int offset2;
    protected int duration;
    protected int position;
    protected boolean active;

    protected void reset() {
        this.duration = 0;
        this.offset2 = 0;
        this.position = 0;
        this.active = false;
    }

    public abstract static class EmptyStateBase extends BaseFunctions {
    }

    public final int getDuration() {
        return duration;
    }

    public final int getOffset() {
        return offset2;
    }

    public final boolean isActive() {
        return active;
    }

    public final int getPosition() {
        return position;
    }
}
