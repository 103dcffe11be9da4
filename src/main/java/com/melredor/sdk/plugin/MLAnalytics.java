/*
 * Lazily created single holder. init asks the plugin factory for the analytics plugin and keeps
 * whatever it returns; nothing is built until init runs.
 */
package com.melredor.sdk.plugin;

import com.melredor.sdk.MLPluginFactory;

/**
 * Holds the analytics plugin named in the settings (ML_PLUGIN_ANALYTICS), if any; building it starts it.
 */
public class MLAnalytics {
    private static MLAnalytics instance;
    private Object plugin;

    public static MLAnalytics getInstance() {
        if (instance == null) {
            instance = new MLAnalytics();
        }
        return instance;
    }

    private MLAnalytics() {
    }

    public void init() {
        this.plugin = MLPluginFactory.getInstance().initPlugin(MLPluginFactory.TYPE_ANALYTICS);
    }
}
