package com.melredor.sdk.log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One log record, sent to the remote log as JSON.
 */
public class ULog {
    private final String level;
    private final String tag;
    private final String msg;
    private final Throwable throwable;
    private final long time;

    public ULog(String level, String tag, String msg, Throwable throwable) {
        this.level = level;
        this.tag = tag;
        this.msg = msg;
        this.throwable = throwable;
        this.time = System.currentTimeMillis();
    }

    public String toJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("level", level);
            json.put("tag", tag);
            json.put("msg", msg);
            json.put("time", time);
            if (throwable != null) {
                json.put("stack", android.util.Log.getStackTraceString(throwable));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
