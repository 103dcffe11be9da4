/*
 * Reports a crash as an ERROR ULog through URemoteLogPrinter.printImmediate to
 * Log.config.remoteLogUrl, then exits the process in finally, whether or not reporting threw.
 */
package com.melredor.sdk.log;

final class CrashReportTask implements Runnable {
    final CrashLogWriter owner;
    final Throwable throwable;

    CrashReportTask(CrashLogWriter logWriter, Throwable ex){
        this.owner = logWriter;
        this.throwable = ex;
    }

    @Override
    public final void run() {
        try {
            new URemoteLogPrinter().printImmediate(Log.config.remoteLogUrl, new ULog("ERROR", "Crash", "Application Crashed!!!", this.throwable));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            System.exit(0);
        }
    }
}
