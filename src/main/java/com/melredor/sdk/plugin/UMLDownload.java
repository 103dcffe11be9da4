/*
 * Lazily created single holder. init has the plugin factory build the download plugin and keeps
 * the result; nothing is built before init.
 */
package com.melredor.sdk.plugin;

import com.melredor.sdk.MLPluginFactory;

/**
 * Holds the download plugin named in the settings (ML_PLUGIN_DOWNLOAD), if any; building it starts it.
 */
public class UMLDownload {
    private static UMLDownload instance;
    private Object plugin;

    public static UMLDownload getInstance() {
        if (instance == null) {
            instance = new UMLDownload();
        }
        return instance;
    }

    private UMLDownload() {
    }

    public void init() {
        this.plugin = MLPluginFactory.getInstance().initPlugin(MLPluginFactory.TYPE_DOWNLOAD);
    }
}
