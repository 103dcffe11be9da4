package com.melredor.menusdk;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

final class KfDialogCloseListener implements View.OnClickListener {
    private final KFDiaLog.Builder builder;

    KfDialogCloseListener(KFDiaLog.Builder builder){
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        builder.closeButton.setClickable(true);
        builder.positiveListener.onClick(builder.dialog,DialogInterface.BUTTON_POSITIVE);
        Log.d(builder.TAG, "ll_close");
        if (null == builder.kfType || !builder.kfType.equals("hwkf")) {
            MLMUSDK.getInstance().setMenuViewVis();
        }
        if (builder.dialog != null && builder.dialog.isShowing()) {
            builder.dialog.dismiss();
        }
    }
}
