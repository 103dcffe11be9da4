package com.melredor.menusdk;

import android.view.View;

import com.melredor.sdk.MLSDK;
import com.melredor.sdk.ball.FloatingMagnetView;
import com.melredor.sdk.ball.FloatingView;
import com.melredor.sdk.ball.MLFloatClickListener;
import com.melredor.sdk.log.LogUtil;

final class FloatClickListener implements MLFloatClickListener {

    private final MLMUSDK menu;

    FloatClickListener(MLMUSDK menu){
        this.menu = menu;
    }

    //悬浮球被点击
    @Override
    public void onClick(FloatingMagnetView magnetView) {
        LogUtil.d("onClick");
        FloatingView.get(MLSDK.getInstance().getContext()).getFloatImage().setVisibility(View.INVISIBLE);
        FloatingView.get(MLSDK.getInstance().getContext()).getRedImage().setVisibility(View.INVISIBLE);
        MultipleMenuDialog.Builder menudilog = new MultipleMenuDialog.Builder(menu.activity);
        menudilog.setPositiveButton(
                new MenuCancelListener(this),
                new MenuCloseListener(this),
                new MenuHideListener(this),
                new MenuExitListener(this));
        menudilog.createCommon().show();
    }
}
