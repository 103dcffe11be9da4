/*
 * Dismisses the prompt, then goes ahead with channel payment through toChannelPayExt using the
 * stored params and activity.
 */
package com.melredor;

import android.app.Activity;
import android.content.DialogInterface;

import com.melredor.sdk.MLPayParams;

import java.util.HashMap;

// 不绑定，继续支付
final class PayConfirmListener implements DialogInterface.OnClickListener {
    final MelreDorPay pay;
    final MLPayParams payParams;
    final Activity activity;

    PayConfirmListener(MelreDorPay pay, MLPayParams payParams, Activity activity) {
        this.pay = pay;
        this.payParams = payParams;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // An empty raw HashMap is passed as the extra data, so no extras reach the channel.
        pay.toChannelPayExt(activity, payParams, new HashMap());
    }
}
