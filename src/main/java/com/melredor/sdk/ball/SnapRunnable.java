/*
 * Posted with a 1000 ms delay after a touch that began within 40 px of the left edge. It starts
 * the 500 ms decelerating x-to-0 snap.
 */
package com.melredor.sdk.ball;

import android.animation.ObjectAnimator;
import android.view.animation.DecelerateInterpolator;

final class SnapRunnable implements Runnable {
    final int x;
    final FloatingMagnetView view;


    SnapRunnable(FloatingMagnetView view,int x) {
        this.view = view;
        this.x=x;
    }

    @Override
    final public void run() {
        // edgeSide is read when the delayed post runs, not when it was queued. If a newer
        // ACTION_DOWN above raw x 40 set it to 1 within that second, this snap is dropped.
        if (view.edgeSide == 1) {
            return;
        }
        if (view.interpolator == null) {
            view.interpolator = new DecelerateInterpolator();
        }
        view.snapAnimator = ObjectAnimator.ofInt(x, 0);
        view.snapAnimator.setInterpolator(view.interpolator);
        view.snapAnimator.addListener(new SnapAnimatorListener(view));
        view.snapAnimator.setDuration(500).start();

    }
}
