package com.melredor.menusdk;

import android.content.DialogInterface;

final class MenuCancelListener implements DialogInterface.OnClickListener {
    private final FloatClickListener owner;

    MenuCancelListener(FloatClickListener owner){
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
