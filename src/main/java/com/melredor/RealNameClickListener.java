/*
 * Behaves the same as RealNameCancelListener; the button pressed does not change the result.
 */
package com.melredor;

import android.content.DialogInterface;

// 订单要求实名时的提示：确认只关闭提示，订单不再继续（与登录时的实名提示相同）
final class RealNameClickListener implements DialogInterface.OnClickListener {
    final MLOrderTask task;

    RealNameClickListener(MLOrderTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
