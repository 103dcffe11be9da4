/*
 * Building an instance fills two static volatile fields, readable from any thread without keeping
 * the instance.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Reads the app's package name and version once, for SystemInfo.addSystemInfo.
 */
final class AppInfoReader {

    static volatile String packageName;
    static volatile String versionName;

    AppInfoReader(Context context) {
        packageName = context.getPackageName();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = info.versionName;
        } catch (Exception e) {
            versionName = null;
        }
    }
}
