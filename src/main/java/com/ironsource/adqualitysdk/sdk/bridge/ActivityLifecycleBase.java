package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.app.Application;

/**
 * Activity lifecycle callbacks that also take an activity being entered and left.
 */
public abstract class ActivityLifecycleBase implements Application.ActivityLifecycleCallbacks, ActivityCallback {
}
