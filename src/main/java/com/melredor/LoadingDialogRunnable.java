/*
 * Creates the order task's loading dialog, shows it and stores it on the task so it can be closed
 * later.
 */
package com.melredor;

import com.ml.utils.LoadingDialog;

// 获取订单期间显示加载框，onPostExecute 里关闭
final class LoadingDialogRunnable implements Runnable {
    final MLOrderTask task;

    LoadingDialogRunnable(MLOrderTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Skipped when the activity is finishing; loadingDialog then keeps its previous value,
        // which may be null.
        if (task.activity.isFinishing()) {
            return;
        }
        task.loadingDialog = LoadingDialog.createLoadingDialog(task.activity, "loading...", null, null);
        task.loadingDialog.show();
    }
}
