/*
 * Timer task that on each tick drains the printer's queued logs, joins them into one JSON array
 * string, and posts it to the printer's url; any failure stops the printer's timer.
 */
package com.melredor.sdk.log;

import com.melredor.sdk.utils.MLHttpUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

final class LogSendTask extends TimerTask {
    final URemoteLogPrinter printer;

    LogSendTask(URemoteLogPrinter printer) {
        this.printer = printer;
    }

    @Override
    public final void run() {
        try {
            List logs = this.printer.getAndClear();
            if (logs.size() > 0) {
                StringBuilder payload = new StringBuilder();
                payload.append("[");

                ULog log;
                // The update clause appends a comma after each entry, so two logs give "[a,b,";
                // the next statement drops that trailing comma and closes it as "[a,b]".
                for(Iterator iterator = logs.iterator(); iterator.hasNext(); payload.append(",")) {
                    log = (ULog)iterator.next();
                    payload.append(log.toJSON());
                }

                payload.deleteCharAt(payload.length() - 1).append("]");
                Map landingPageParams = new HashMap();
                landingPageParams.put("log", payload.toString());
                Map postParams = new HashMap();
                postParams.put("log", payload.toString());
                MLHttpUtils.sendPost(this.printer.url, landingPageParams, postParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.printer.stop();
        }

    }
}
