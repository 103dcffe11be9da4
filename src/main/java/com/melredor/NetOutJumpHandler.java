/*
 * Starts the intent from NetActivity exactly as given; no flags or checks are added, so the intent
 * must already be complete.
 */
package com.melredor;

import android.content.Intent;

import com.melredor.sdk.utils.EnjoyPayViewConfiguration;

// 支付页跳出的链接交给系统打开；ActivityNotFoundException 交给调用方处理
final class NetOutJumpHandler implements EnjoyPayViewConfiguration.EnjoyOutJumpHandler {
    final NetActivity activity;

    NetOutJumpHandler(NetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(Intent intent) {
        activity.startActivity(intent);
    }
}
