/*
 * Single holder created on first request. init gets the share plugin from the plugin factory and
 * keeps it; until then nothing is built.
 */
package com.melredor.sdk.plugin;

import com.melredor.sdk.MLPluginFactory;

/**
 * Holds the share plugin named in the settings (ML_PLUGIN_SHARE), if any; building it starts it.
 */
public class UMLShare {
    private static UMLShare instance;
    private Object plugin;

    public static UMLShare getInstance() {
        if (instance == null) {
            instance = new UMLShare();
        }
        return instance;
    }

    private UMLShare() {
    }

    public void init() {
        this.plugin = MLPluginFactory.getInstance().initPlugin(MLPluginFactory.TYPE_SHARE);
    }
}
