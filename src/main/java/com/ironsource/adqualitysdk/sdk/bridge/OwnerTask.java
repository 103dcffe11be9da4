/*
 * When run, passes the wrapped CallReportTask to MainThreadPoster.postToWorkerThread instead of
 * running it itself.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class OwnerTask extends Task {
    private CallReportTask task;

    OwnerTask(CallReportTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        MainThreadPoster.postToWorkerThread(task);
    }
}
