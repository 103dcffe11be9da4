package com.melredor.menusdk;

import android.content.DialogInterface;

final class MenuHideListener implements DialogInterface.OnClickListener {
    private final FloatClickListener owner;

    MenuHideListener(FloatClickListener owner){
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
