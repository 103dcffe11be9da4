/*
 * Read-only accessors for one config; getNodes maps each node name to its NodeInfo, and
 * getDeviceKey gives a key for a user id.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Map;

/**
 * The server config a ChannelManager runs: its nodes by name, the scope they share and the values
 * the scripts read.
 */
public interface AdUrl {

    Session getSession();

    ScriptScope getScope();

    Map<String, NodeInfo> getNodes();

    String getId();

    String getVersion();

    String getUrl();

    String getDeviceKey(String userId);

    String getPackageName();

    String getLocale();
}
