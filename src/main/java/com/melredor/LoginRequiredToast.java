/*
 * Shows a long toast with the SDK context, so no activity is needed; run it on a thread that has a
 * Looper.
 */
package com.melredor;

import android.widget.Toast;

import com.melredor.sdk.MLSDK;

// 未登录时不能支付
final class LoginRequiredToast implements Runnable {
    final MelreDorPay pay;

    LoginRequiredToast(MelreDorPay pay) {
        this.pay = pay;
    }

    @Override
    public void run() {
        Toast.makeText(MLSDK.getInstance().getContext(), "please login first", Toast.LENGTH_LONG).show();
    }
}
