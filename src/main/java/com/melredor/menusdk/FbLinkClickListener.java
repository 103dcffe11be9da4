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
        menuBuilder.websiteLayout.setClickable(true);
        menuBuilder.websiteListener.onClick(menuBuilder.dialog,DialogInterface.BUTTON_POSITIVE);
        menuBuilder.menuEnabled = true;
        if (menuBuilder.isKorea) {
            Log.d(menuBuilder.logTag, "fb");
            String fbUrl = menuBuilder.fbInfoUrl + MLSDK.getInstance().getCurrChannel();
            if(61009 == MLSDK.getInstance().getAppID()){
                fbUrl = menuBuilder.webInfoUrl + MLSDK.getInstance().getCurrChannel();
            }
            if ((fbUrl.startsWith("http:") || fbUrl.startsWith("https"))) {
                menuBuilder.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fbUrl)));
            }
        } else {
            if ("old".equals(menuBuilder.menuMode)) {
                Log.d(menuBuilder.logTag, "fb");

                String webUrl = menuBuilder.webInfoUrl + MLSDK.getInstance().getCurrChannel();

                if ((webUrl.startsWith("http:") || webUrl.startsWith("https"))) {
                    menuBuilder.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
                }
            } else {
                String webUrl = menuBuilder.webInfoUrl + MLSDK.getInstance().getCurrChannel();

                if ((webUrl.startsWith("http:") || webUrl.startsWith("https"))) {
                    menuBuilder.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
                }
            }

        }
        MLMUSDK.getInstance().setMenuViewVis();
    }
}
