package com.melredor.menusdk;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.melredor.sdk.MLSDK;

final class FbLinkClickListener implements View.OnClickListener {
    private final MultipleMenuDialog.Builder menuBuilder;

    FbLinkClickListener(MultipleMenuDialog.Builder menuBuilder){
        this.menuBuilder = menuBuilder;
    }

    public void onClick(View v) {
        menuBuilder.fbButton.setClickable(true);
        menuBuilder.fbListener.onClick(menuBuilder.dialog,DialogInterface.BUTTON_POSITIVE);
        menuBuilder.redDotShown = true;
        if (menuBuilder.isKorea) {
            Log.d(menuBuilder.tag, "fb");
            menuBuilder.koreaUrl += MLSDK.getInstance().getCurrChannel();
            if(61009 == MLSDK.getInstance().getAppID()){
                menuBuilder.koreaUrl = menuBuilder.defaultUrl + MLSDK.getInstance().getCurrChannel();
            }
            if ((menuBuilder.koreaUrl.startsWith("http:") || menuBuilder.koreaUrl.startsWith("https"))) {
                menuBuilder.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(menuBuilder.koreaUrl)));
            }
        } else {
            if ("old".equals(menuBuilder.menuType)) {
                Log.d(menuBuilder.tag, "fb");

                menuBuilder.defaultUrl = menuBuilder.defaultUrl + MLSDK.getInstance().getCurrChannel();

                if ((menuBuilder.defaultUrl.startsWith("http:") || menuBuilder.defaultUrl.startsWith("https"))) {
                    menuBuilder.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(menuBuilder.defaultUrl)));
                }
            } else {
                menuBuilder.defaultUrl = menuBuilder.defaultUrl + MLSDK.getInstance().getCurrChannel();

                if ((menuBuilder.defaultUrl.startsWith("http:") || menuBuilder.defaultUrl.startsWith("https"))) {
                    menuBuilder.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(menuBuilder.defaultUrl)));
                }
            }

        }
        MLMUSDK.getInstance().setMenuViewVis();
    }
}
