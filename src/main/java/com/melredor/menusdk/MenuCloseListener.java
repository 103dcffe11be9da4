package com.melredor.menusdk;

import android.content.DialogInterface;

final class MenuCloseListener implements DialogInterface.OnClickListener {
    private final FloatClickListener owner;

    MenuCloseListener(FloatClickListener owner){
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
