/*
 * Called for every visited subject, before the predicate is checked, so it also sees subjects that
 * are not selected.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Told of each subject a registry search visits.
 */
public interface Listener {

    void onVisit(Subject subject);
}
