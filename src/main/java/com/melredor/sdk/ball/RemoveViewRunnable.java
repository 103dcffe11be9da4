package com.melredor.sdk.ball;

final class RemoveViewRunnable implements Runnable {
    final FloatingView floatingView;

    RemoveViewRunnable(FloatingView floatingView) {
        this.floatingView = floatingView;
    }

    @Override
    public final void run() {
        // Throws if magnetView was never added or was already removed.
        floatingView.windowManager.removeView(floatingView.magnetView);
    }
}
