/*
 * A task that holds one touch event and the overlay manager it reports to; run turns the event
 * into a ConnectionMetrics snapshot.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.MotionEvent;

/**
 * Records a copied touch as the overlay manager's last state (action, pointer count, down time,
 * event time), then frees the copy.
 */
final class MotionEventTask extends Task {
    private final TouchOverlayManager manager;
    private final MotionEvent event;

    MotionEventTask(TouchOverlayManager manager, MotionEvent event) {
        this.manager = manager;
        this.event = event;
    }

    @Override
    public final void run() {
        manager.setLastState(new ConnectionMetrics(event.getActionMasked(), event.getPointerCount(), event.getDownTime(), event.getEventTime()));
        // recycle comes after every read, since a recycled MotionEvent must not be used again, so
        // run may execute only once.
        event.recycle();
    }
}
