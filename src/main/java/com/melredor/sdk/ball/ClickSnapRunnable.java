/*
 * Runs as soon as a short tap away from the left edge has been handled as a click. It starts a 500
 * ms decelerating animation from the tapped window x down to 0, and its SnapAnimatorListener docks
 * the ball when that animation ends.
 */
package com.melredor.sdk.ball;

import android.animation.ObjectAnimator;
import android.view.animation.DecelerateInterpolator;

final class ClickSnapRunnable implements Runnable {
    final int x;
    final FloatingMagnetView view;


    ClickSnapRunnable(FloatingMagnetView view,int x) {
        this.view = view;
        this.x=x;
    }

    @Override
    final public void run() {

            // The interpolator is created once and kept on the view, so every snap runnable reuses
            // the same instance.
            if (view.interpolator == null) {
                view.interpolator = new DecelerateInterpolator();
            }
            // The animator only produces values and nothing here reads them, so the window moves
            // in the listener's onAnimationEnd. Storing the animator on the view lets the next
            // ACTION_DOWN cancel it.
            view.snapAnimator = ObjectAnimator.ofInt(x, 0);
            view.snapAnimator.setInterpolator(view.interpolator);
            view.snapAnimator.addListener(new SnapAnimatorListener(view));
            view.snapAnimator.setDuration(500).start();

    }
}
