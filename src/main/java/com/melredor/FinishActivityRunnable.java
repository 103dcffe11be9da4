/*
 * Finishes the JavaBind's activity when run, so the finish can be posted as a task.
 */
package com.melredor;

final class FinishActivityRunnable implements Runnable {
    final NetActivity.JavaBind bind;

    FinishActivityRunnable(NetActivity.JavaBind bind) {
        this.bind = bind;
    }

    @Override
    public void run() {
        bind.activity.finish();
    }
}
