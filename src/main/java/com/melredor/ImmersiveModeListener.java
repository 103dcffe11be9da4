/*
 * Sets a fixed system UI visibility value on the window's decor view whenever the system reports a
 * visibility change. This restores the chosen value each time, and the value differs on KitKat and
 * later.
 */
package com.melredor;

import android.os.Build;
import android.view.View;
import android.view.Window;

final class ImmersiveModeListener implements View.OnSystemUiVisibilityChangeListener {
    final Window window;

    ImmersiveModeListener(Window window) {
        this.window = window;
    }

    @Override // android.view.View.OnSystemUiVisibilityChangeListener
    public final void onSystemUiVisibilityChange(int visibility) {
        int uiOptions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions = 5894;
        } else {
            uiOptions = 5895;
        }
        this.window.getDecorView().setSystemUiVisibility(uiOptions);
    }
}
