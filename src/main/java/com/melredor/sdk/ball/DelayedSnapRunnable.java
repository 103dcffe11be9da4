/*
 * Posted with a 1000 ms delay when a touch that began away from the left edge lasted over 200 ms.
 * It starts the same 500 ms x-to-0 snap without rechecking edgeSide first.
 */
package com.melredor.sdk.ball;

import android.animation.ObjectAnimator;
import android.view.animation.DecelerateInterpolator;

final class DelayedSnapRunnable implements Runnable {
    final int x;
    final FloatingMagnetView view;

    DelayedSnapRunnable(FloatingMagnetView view,int x) {

        this.view = view;
        this.x=x;
    }

    @Override
    final public void run() {
        if (view.interpolator == null) {
            view.interpolator = new DecelerateInterpolator();
        }

        // Replacing view.snapAnimator drops any earlier reference, so a later ACTION_DOWN can
        // cancel only this newest animator.
        view.snapAnimator = ObjectAnimator.ofInt(x, 0);
        view.snapAnimator.setInterpolator(view.interpolator);
        view.snapAnimator.addListener(new SnapAnimatorListener(view));
        view.snapAnimator.setDuration(500);
        view.snapAnimator.start();

    }
}
