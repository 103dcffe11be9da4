/*
 * A process-wide singleton that learns nothing until it is registered for the application's
 * activity lifecycle, and getCurrentActivity gives null until then. The front activity is held
 * only weakly, so a finished one can still be collected, and listeners may be added while a resume
 * notice is being sent.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows which activity is in front, once registered with the application, and tells its
 * listeners each time one resumes.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private static final ActivityTracker instance = new ActivityTracker();

    private final List<ActivityListener> listeners = new CopyOnWriteArrayList<>();
    private WeakReference<Activity> current = new WeakReference<>(null);

    public static ActivityTracker getInstance() {
        return instance;
    }

    public final Activity getCurrentActivity() {
        return current.get();
    }

    public final void addListener(ActivityListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // current is updated before the listeners run, so a listener asking for the current
        // activity gets the resumed one.
        current = new WeakReference<>(activity);
        for (ActivityListener listener : listeners) {
            listener.onResume();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Only the current activity clears it: if B resumes before A's pause arrives, B stays
        // current.
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
