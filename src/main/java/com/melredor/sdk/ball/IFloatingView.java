/*
 * Fluent contract for the floating ball. Builder methods return the concrete FloatingView for
 * chaining, and the update and get methods move the window and report its position.
 */
package com.melredor.sdk.ball;

import android.view.ViewGroup;

public interface IFloatingView {

    FloatingMagnetView getView();

    FloatingView customView(int resId);

    FloatingView customView(FloatingMagnetView view);

    FloatingView icon(int resId);

    FloatingView layoutParams(ViewGroup.LayoutParams size);

    FloatingView add();

    FloatingView remove();

    FloatingView listener(MLFloatClickListener listener);

    void updateXY(int x, int y);

    void updateX(int x);

    void updateY(int y);

    int getX();

    int getY();
}
