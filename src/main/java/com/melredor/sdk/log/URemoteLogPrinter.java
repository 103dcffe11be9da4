/*
 * Buffers ULog entries in a synchronized list and sends them in batches: the first print starts a
 * daemon Timer running LogSendTask, which takes and clears the buffer on each tick. stop cancels
 * that timer and clears the started flag, so a later print schedules a new one.
 */
package com.melredor.sdk.log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class URemoteLogPrinter {

    String url;
    private int periodMillis = 1000;

    private List logs;

    private Timer timer;
    private boolean started;

    public URemoteLogPrinter() {
    }

    public URemoteLogPrinter(String targetUrl, int period) {
        this.logs = Collections.synchronizedList(new ArrayList());
        this.url = targetUrl;
        this.periodMillis = period;
    }

    /**
     * Copying and clearing under the list's lock means a concurrent add lands either in the
     * returned copy or in the buffer, never lost between the two steps.
     */
    public List getAndClear() {
        synchronized(this.logs) {
            ArrayList dst = new ArrayList(this.logs);
            this.logs.clear();
            return dst;
        }
    }

    public void print(ULog log) {
        this.start();
        synchronized(this.logs) {
            this.logs.add(log);
        }
    }

    public void printImmediate(String url, ULog ulog) {
        Map map = new HashMap();
        Map params = new HashMap();
        params.put("log", ulog.toJSON());
        map.put("log", ulog.toJSON());
        return;
    }

    public void start() {
        if (this.started) {
            return;
        } else {
            this.started = true;
            TimerTask task = new LogSendTask(this);
            this.timer = new Timer(true);
            // First send after 100 ms, then every periodMillis ms at a fixed rate.
            this.timer.scheduleAtFixedRate(task, 100L, this.periodMillis);
        }
    }

    public void stop() {
        if (this.timer != null) {
            this.timer.cancel();
        }

        this.started = false;
    }
}
