package com.melredor.menusdk;

import android.content.DialogInterface;

final class MenuExitListener implements DialogInterface.OnClickListener {
    private final FloatClickListener owner;

    MenuExitListener(FloatClickListener owner){
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
