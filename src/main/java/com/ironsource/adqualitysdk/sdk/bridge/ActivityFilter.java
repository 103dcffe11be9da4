/*
 * A process-wide singleton of two sets, readable while being changed, that are matched against an
 * activity's class name.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The ad activities, by class name, that get a touch overlay (targeted) or touch listeners
 * (watched).
 */
final class ActivityFilter {

    private static final ActivityFilter instance = new ActivityFilter();

    private final Set<String> targeted = new CopyOnWriteArraySet<>();
    private final Set<String> watched = new CopyOnWriteArraySet<>();

    static ActivityFilter getInstance() {
        return instance;
    }

    final boolean isTargeted(Activity activity) {
        // A null activity gives false; the match is on the exact class name, so a subclass of a
        // listed activity is not matched.
        return activity != null && targeted.contains(activity.getClass().getName());
    }

    final boolean isWatched(Activity activity) {
        return activity != null && watched.contains(activity.getClass().getName());
    }
}
