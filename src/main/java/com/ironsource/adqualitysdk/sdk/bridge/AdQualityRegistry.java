/*
 * A process-wide singleton whose getters synchronize on the instance, so each read sees the latest
 * write made under that lock. getSnapshot reads serverTime, the wall clock and
 * CryptoUtils.elapsedRealtime under the same lock, so the three belong to one moment.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;

/**
 * The SDK-wide settings and clocks the bridge reads. Until the SDK is set up it holds no settings,
 * no delay and no score, is neither in test nor in debug mode, and its clock is not synced.
 */
public final class AdQualityRegistry {

    private static final AdQualityRegistry instance = new AdQualityRegistry();

    private final List<ActionCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Starts as an empty object, not null.
     */
    private JSONObject settings = new JSONObject();
    private long delay;
    private double score;
    private boolean testMode;
    private boolean debug;
    private long serverTime;

    public static AdQualityRegistry getInstance() {
        return instance;
    }

    public final synchronized long getDelay() {
        return delay;
    }

    public final synchronized JSONObject getSettings() {
        // Returns the stored object itself, so changes made through it change the registry's
        // settings.
        return settings;
    }

    public final synchronized boolean isTestMode() {
        return testMode;
    }

    public final synchronized boolean isDebug() {
        return debug;
    }

    public final synchronized double getScore() {
        return score;
    }

    public final void register(ActionCallback callback) {
        // Not synchronized; the copy-on-write list handles concurrent adds by itself.
        callbacks.add(callback);
    }

    public final synchronized TimeSnapshot getSnapshot() {
        return new TimeSnapshot(serverTime, System.currentTimeMillis(), CryptoUtils.elapsedRealtime());
    }
}
