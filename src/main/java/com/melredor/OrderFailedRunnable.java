/*
 * Shows an SDK dialog with the task's resultCode appended, read when run, for example "get order
 * failed:500".
 */
package com.melredor;

import com.melredor.sdk.MLSDK;

final class OrderFailedRunnable implements Runnable {
    final MLOrderTask task;

    OrderFailedRunnable(MLOrderTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        MLSDK.getInstance().showDialog("get order failed:" + task.resultCode);
    }
}
