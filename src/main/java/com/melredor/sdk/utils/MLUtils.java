/*
 * Small platform helpers: one checks a system feature on the package manager, the other opens a
 * URL with an ACTION_VIEW intent.
 */
package com.melredor.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class MLUtils {

    public static boolean isSupport(Context context) {
        // A null context returns false instead of querying the package manager.
        if (context == null) {
            return false;
        }
        boolean result = context.getPackageManager().hasSystemFeature("com.google.android.play.feature.HPE_EXPERIENCE");
        Log.d("isPC", "isPC:" + result);
        return result;
    }

    public static void startBrowser(Context context, String url) {
        final Uri uri = Uri.parse(url);
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // No FLAG_ACTIVITY_NEW_TASK is set, so the context should be an Activity; an
        // ActivityNotFoundException is not caught here.
        context.startActivity(intent);
    }

}
