/*
 * Detaches the ball window, then empties it so the images kept by FloatingView can go into the
 * next container.
 */
package com.melredor.sdk.ball;

final class RemoveViewRunnable implements Runnable {
    final FloatingView floatingView;

    RemoveViewRunnable(FloatingView floatingView) {
        this.floatingView = floatingView;
    }

    @Override
    public final void run() {
        // Ignored if magnetView was never added or was already removed.
        try {
            // If removeView throws, the two steps after it are skipped.
            floatingView.windowManager.removeView(floatingView.magnetView);
            floatingView.magnetView.removeAllViews();
            floatingView.magnetView = null;
        } catch (IllegalArgumentException ignored) {
        }
    }
}
