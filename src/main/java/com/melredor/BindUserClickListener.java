/*
 * Dialog button handler that closes the prompt and opens SignUpActivity from the given activity
 * with binding extras.
 */
package com.melredor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.solnomex.account.SignUpActivity;

// 支付前提示绑定：打开绑定账号页面
final class BindUserClickListener implements DialogInterface.OnClickListener {
    final MelreDorPay pay;
    final Activity activity;

    BindUserClickListener(MelreDorPay pay, Activity activity) {
        this.pay = pay;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(activity, SignUpActivity.class);
        // These keys and values must match what SignUpActivity reads; the button index which makes
        // no difference here.
        intent.putExtra("fromType", "BindUser");
        intent.putExtra("isBind", true);
        activity.startActivity(intent);
    }
}
