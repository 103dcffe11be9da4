package com.melredor.menusdk;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

final class HideMenuClickListener implements View.OnClickListener {
    private final MultipleMenuDialog.Builder menuBuilder;

    HideMenuClickListener(MultipleMenuDialog.Builder menuBuilder){
        this.menuBuilder = menuBuilder;
    }

    public void onClick(View v) {
        menuBuilder.hideLayout.setClickable(true);
        menuBuilder.hideListener.onClick(menuBuilder.dialog,DialogInterface.BUTTON_POSITIVE);
        //set　red dot has show false
        menuBuilder.menuEnabled = false;
        Log.d(menuBuilder.logTag, "ll_hide2");
        MLMUSDK.getInstance().setMenuViewVis();
    }
}
