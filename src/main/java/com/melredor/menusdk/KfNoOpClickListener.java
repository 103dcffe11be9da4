package com.melredor.menusdk;

import android.content.DialogInterface;

final class KfNoOpClickListener implements DialogInterface.OnClickListener {
    private final KfButtonListener owner;

    KfNoOpClickListener(KfButtonListener owner){
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
