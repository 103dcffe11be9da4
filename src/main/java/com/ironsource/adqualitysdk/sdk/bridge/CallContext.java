/*
 * The second argument every BridgeBase handler and invoker receives.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/**
 * Told of each SDK method call a script hooks, with the call's arguments.
 */
public interface CallContext {

    void call(String funcName, List<Object> args);
}
