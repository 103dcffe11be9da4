/*
 * A no-argument hook that ActivityTracker calls on every resume.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Told when an activity comes to the front.
 */
public interface ActivityListener {

    void onResume();
}
