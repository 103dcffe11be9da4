// Stand-in for the ThinkingData analytics SDK and its server: keeps the tracked events and user profile.
package cn.thinkingdata.android;

import android.content.Context;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the ThinkingData analytics SDK and its server, which are not here: it keeps what
 * would be sent (the tracked events and the user's profile) in memory instead of uploading it.
 */
public class ThinkingAnalyticsSDK {
    private static final Map<String, ThinkingAnalyticsSDK> instances = new HashMap<>();

    public final String serverUrl;
    public final List<JSONObject> events = new ArrayList<>();
    public final JSONObject user = new JSONObject();
    public String accountId;
    private final Map<String, Long> timedEvents = new HashMap<>();

    private ThinkingAnalyticsSDK(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public static synchronized ThinkingAnalyticsSDK sharedInstance(Context context, String appId, String serverUrl) {
        ThinkingAnalyticsSDK sdk = instances.get(appId);
        if (sdk == null) {
            sdk = new ThinkingAnalyticsSDK(serverUrl);
            instances.put(appId, sdk);
        }
        return sdk;
    }

    /** The event carries the account id and, when timeEvent started it, its #duration in seconds. */
    public synchronized void track(String eventName, JSONObject properties) {
        try {
            JSONObject event = new JSONObject(properties == null ? "{}" : properties.toString());
            Long start = timedEvents.remove(eventName);
            if (start != null) {
                event.put("#duration", (SystemClock.elapsedRealtime() - start) / 1000.0);
            }
            event.put("#event_name", eventName);
            event.put("#account_id", accountId);
            // The ThinkingData SDK queues each event for upload to its receiver; this stub only
            // appends it to the in-memory events list and only stores serverUrl.
            events.add(event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public synchronized void timeEvent(String eventName) {
        timedEvents.put(eventName, SystemClock.elapsedRealtime());
    }

    public synchronized void login(String accountId) {
        this.accountId = accountId;
    }

    public synchronized void user_set(JSONObject properties) {
        updateUser(properties, 0);
    }

    public synchronized void user_setOnce(JSONObject properties) {
        updateUser(properties, 1);
    }

    public synchronized void user_add(JSONObject properties) {
        updateUser(properties, 2);
    }

    // mode 0 sets, 1 sets only absent keys, 2 adds numbers to the stored value
    private void updateUser(JSONObject properties, int mode) {
        // The SDK sends each user_ call to the server as a profile update; here it only changes
        // the local user object.
        try {
            for (Iterator<String> it = properties.keys(); it.hasNext(); ) {
                String key = it.next();
                if (mode == 0 || (mode == 1 && !user.has(key))) {
                    user.put(key, properties.get(key));
                } else if (mode == 2) {
                    user.put(key, user.optDouble(key, 0) + properties.getDouble(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
