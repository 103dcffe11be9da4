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
    public final void onSystemUiVisibilityChange(int i) {
        int i2;
        if (Build.VERSION.SDK_INT >= 19) {
            i2 = 5894;
        } else {
            i2 = 5895;
        }
        this.window.getDecorView().setSystemUiVisibility(i2);
    }
}
