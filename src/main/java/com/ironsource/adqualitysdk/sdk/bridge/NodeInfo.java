/*
 * A read-only view of one config node: its functions keyed by name, plus an exclusion flag.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Map;

/**
 * A node of the server config: its name, the node it extends, and its script functions.
 */
public interface NodeInfo {

    String getName();

    String getParentName();

    boolean isExcluded();

    Map<String, Condition> getFunctions();
}
