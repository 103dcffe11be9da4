package com.melredor.menusdk;

import android.util.Log;
import android.view.View;

import com.melredor.sdk.MLSDK;
import com.melredor.sdk.ball.FloatingView;

final class RefreshRedDotRunnable implements Runnable {

    private final MLMUSDK menu;

    RefreshRedDotRunnable(MLMUSDK menu){
        this.menu = menu;
    }

    public void run() {
        int msgCount = menu.prefs.getInt("msgRedCount", 0);
        if (menu.isFloating) {
            FloatingView.get(MLSDK.getInstance().getContext()).getFloatImage().setVisibility(View.VISIBLE);
            if (FloatingView.get(MLSDK.getInstance().getContext()).getFloatImage() != null && FloatingView.get(MLSDK.getInstance().getContext()).getFloatImage().getVisibility() == View.VISIBLE) {
                if (msgCount > 0) {
                    if (FloatingView.get(MLSDK.getInstance().getContext()).getRedImage() != null) {
                        FloatingView.get(MLSDK.getInstance().getContext()).getRedImage().setVisibility(View.VISIBLE);
                    }
                }
            }
            return;
        }
        // The red icon pops up again while the menu is displayed.
        if(menu.menu != null) {
            menu.menu.setAlpha(0.5f);
            if (msgCount > 0) {
                if (MLMUSDK.redImage != null) {
                    MLMUSDK.redImage.setY(menu.menu.getY());
                    MLMUSDK.redImage.setAlpha(1f);
                }
            }
        } else {
            Log.e("MLMenu","MainMenu is null");
        }
    }
}
