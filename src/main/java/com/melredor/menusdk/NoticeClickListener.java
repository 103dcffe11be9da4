package com.melredor.menusdk;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.solnomex.utils.ResourceHelper;
import com.melredor.MelreDorUser;
import com.melredor.NetMessageActivity;
import com.melredor.sdk.MLCheck;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.MLUserExtraData;
import com.melredor.sdk.utils.ThirdGetParamsTool;

final class NoticeClickListener implements View.OnClickListener {
    private final MultipleMenuDialog.Builder menuBuilder;
    private final String baseUrl;

    NoticeClickListener(MultipleMenuDialog.Builder menuBuilder, String baseUrl){
        this.menuBuilder = menuBuilder;
        this.baseUrl = baseUrl;
    }

    public void onClick(View v) {
        menuBuilder.fanpageLayout.setClickable(true);
        menuBuilder.fanpageListener.onClick(menuBuilder.dialog,DialogInterface.BUTTON_POSITIVE);
        menuBuilder.menuEnabled = true;
        if (menuBuilder.isKorea) {
            if(61009 == MLSDK.getInstance().getAppID()){
                MLUserExtraData extraData = new MLUserExtraData();
                extraData.setParam("eventName", "naverCafe");
                MelreDorUser.getInstance().submitExtraData(extraData);
            }else {
                String cafeUrl = menuBuilder.cafeInfoUrl + MLSDK.getInstance().getCurrChannel();
                if ((cafeUrl.startsWith("http:") || cafeUrl.startsWith("https"))) {
                    Intent nmIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(cafeUrl));
                    menuBuilder.context.startActivity(nmIntent);
                }
            }
        } else {
            if ("old".equals(menuBuilder.menuMode)) {
                Log.d(menuBuilder.logTag, "fb");

                String fbUrl = menuBuilder.fbInfoUrl + MLSDK.getInstance().getCurrChannel();

                if ((fbUrl.startsWith("http:") || fbUrl.startsWith("https"))) {
                    menuBuilder.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fbUrl)));
                }
            } else {
                Object payment = MLSDK.getInstance().getCache("payment");
                if (payment.equals("10086")) {
                    MLCheck.getInstance().dealPay();
                } else {
                    String url = baseUrl + "/Info/notice_" + ThirdGetParamsTool.getCurrChannel();
                    Intent intent = new Intent(menuBuilder.context, NetMessageActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title",
                            menuBuilder.context.getString(ResourceHelper.getIdentifier(menuBuilder.context,"R.string.ml_zp_str_notice")));
                    menuBuilder.context.startActivity(intent);
                }
            }

        }
        MLMUSDK.getInstance().setMenuViewVis();
    }
}
