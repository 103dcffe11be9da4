/*
 * A process-wide singleton created eagerly. Both fields are volatile, so a write on one thread is
 * seen by readers on other threads without locking.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * The SDK's running state the bridge reads: the kill switch (enabled means the SDK is switched off
 * and its overlays come down) and the controller once the SDK has one.
 */
public final class SdkState {

    private static final SdkState instance = new SdkState();

    private volatile boolean enabled;
    private volatile AdQualityController controller;

    public static SdkState getInstance() {
        return instance;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final AdQualityController getController() {
        return controller;
    }
}
