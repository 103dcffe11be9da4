package com.ironsource.adqualitysdk.sdk.bridge;

final class OwnerTask extends Task {
    private Task3 task;

    OwnerTask(Task3 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        MainThreadPoster.postToWorkerThread(task);
    }
}
