/*
 * Finishes a snap started by one of the snap runnables. When the animation ends, it docks the
 * window at x 0 through the FloatingView singleton and returns the icon to its idle look. When the
 * animation is cancelled, it detaches the listeners and clears the view's animator reference.
 */
package com.melredor.sdk.ball;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.solnomex.utils.ResourceHelper;
import com.melredor.sdk.MLSDK;

final class SnapAnimatorListener extends AnimatorListenerAdapter {
    final FloatingMagnetView view;

    SnapAnimatorListener(FloatingMagnetView view) {
        this.view = view;
    }

    @Override
    final public void onAnimationCancel(Animator animation) {
        // With the field cleared, ACTION_DOWN sees no snap in progress.
        view.snapAnimator.removeAllUpdateListeners();
        view.snapAnimator.removeAllListeners();
        view.snapAnimator = null;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The animated value is not used; the window jumps to x 0 when the 500 ms run completes.
        FloatingView.get(MLSDK.getInstance().getContext()).updateX(0);

        // Idle look: "icon_menu_1", or "icon_menu_1_slg" when loginMode is "korea_slg", at half
        // opacity, which undoes ACTION_DOWN's pressed state.
        if (view.prefs != null && view.prefs.getString("loginMode", "").equals("korea_slg")){
            if (FloatingView.get(MLSDK.getInstance().getContext()).getFloatImage() != null) {
                FloatingView.get(MLSDK.getInstance().getContext()).getFloatImage().setBackgroundResource(ResourceHelper.getIdentifier(MLSDK.getInstance().getContext(), "R.drawable.icon_menu_1_slg"));
                FloatingView.get(MLSDK.getInstance().getContext()).getFloatImage().setAlpha(0.5f);
            }
        }else {
            if (FloatingView.get(MLSDK.getInstance().getContext()).getFloatImage() != null) {
                FloatingView.get(MLSDK.getInstance().getContext()).getFloatImage().setBackgroundResource(ResourceHelper.getIdentifier(MLSDK.getInstance().getContext(), "R.drawable.icon_menu_1"));
                FloatingView.get(MLSDK.getInstance().getContext()).getFloatImage().setAlpha(0.5f);
            }
        }
    }
}
