package com.melredor.menusdk;

import android.view.ViewGroup;
import android.widget.FrameLayout;

final class AttachMenuViewsRunnable implements Runnable {

    private final MLMUSDK menu;
    private final FrameLayout.LayoutParams redParams;
    private final FrameLayout.LayoutParams params;
    private final FrameLayout layout;

    AttachMenuViewsRunnable(MLMUSDK menu, FrameLayout layout, FrameLayout.LayoutParams params, FrameLayout.LayoutParams redParams){
        this.menu = menu;
        this.layout = layout;
        this.params = params;
        this.redParams = redParams;
    }

    public void run() {
        // If the view is already added, we need to remove it before adding it again.
        if(menu.menu.getParent() != null) {
            ((ViewGroup)menu.menu.getParent()).removeView(menu.menu);
        }
        if(MLMUSDK.redImage.getParent() != null) {
            ((ViewGroup)MLMUSDK.redImage.getParent()).removeView(MLMUSDK.redImage);
        }
        if (menu.prefs.getInt("msgRedCount", 0) > 0) {
            MLMUSDK.redImage.setAlpha(1f);
        }
        layout.addView(menu.menu, params);
        layout.addView(MLMUSDK.redImage, redParams);
    }
}
