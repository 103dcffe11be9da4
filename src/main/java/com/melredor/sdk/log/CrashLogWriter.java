package com.melredor.sdk.log;

/**
 * Handler of uncaught exceptions: reports the crash to the remote log on a new thread, which then
 * ends the process.
 */
public class CrashLogWriter implements Thread.UncaughtExceptionHandler {
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        new Thread(new CrashReportTask(this, ex)).start();
    }
}
