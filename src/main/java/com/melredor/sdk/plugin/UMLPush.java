/*
 * One lazily made instance. Its init asks the plugin factory for the push plugin and stores what
 * comes back; nothing exists before init runs.
 */
package com.melredor.sdk.plugin;

import com.melredor.sdk.MLPluginFactory;

/**
 * Holds the push plugin named in the settings (ML_PLUGIN_PUSH), if any; building it starts it.
 */
public class UMLPush {
    private static UMLPush instance;
    private Object plugin;

    public static UMLPush getInstance() {
        if (instance == null) {
            instance = new UMLPush();
        }
        return instance;
    }

    private UMLPush() {
    }

    public void init() {
        this.plugin = MLPluginFactory.getInstance().initPlugin(MLPluginFactory.TYPE_PUSH);
    }
}
