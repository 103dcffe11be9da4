// Stand-in for the Facebook SDK's AppEventsLogger: app activation is only logged locally.
package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

public class AppEventsLogger {
    public static void activateApp(Application application) {
        Log.d("AppEventsLogger", "activateApp " + (application == null ? null : application.getPackageName()));
    }
}
