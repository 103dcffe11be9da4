/*
 * A single no-argument hook, kept by AdQualityRegistry in its callback list.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Told when the registry's time snapshot changes.
 */
public interface ActionCallback {

    void onAction();
}
