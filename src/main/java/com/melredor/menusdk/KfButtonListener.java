package com.melredor.menusdk;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melredor.sdk.MLSDK;

final class KfButtonListener implements View.OnClickListener {
    private final MultipleMenuDialog.Builder menuBuilder;

    KfButtonListener(MultipleMenuDialog.Builder menuBuilder){
        this.menuBuilder = menuBuilder;
    }

    public void onClick(View v) {
        menuBuilder.menuEnabled = false;
        menuBuilder.prefs.edit().putInt("msgRedCount", 0).commit();
        menuBuilder.kefuLayout.setClickable(true);
        menuBuilder.kefuListener.onClick(menuBuilder.dialog,DialogInterface.BUTTON_POSITIVE);
        Bundle bundle = MLSDK.getInstance().getMetaData();
        if (MLSDK.getInstance().getAppID() == 61033 || (bundle != null && bundle.containsKey("dealKF") && "yes".equals(bundle.getString("dealKF")))) {
            Intent intent = new Intent(MLSDK.getInstance().getContext(), KFActivity.class);
            intent.putExtra("kf", "kf");
            MLSDK.getInstance().getContext().startActivity(intent);
        } else {
            KFDiaLog.Builder builder = new KFDiaLog.Builder(MLSDK.getInstance().getContext());
            builder.setPositiveButton(new KfNoOpClickListener(this));
            builder.createCommon().show();
        }
    }
}
