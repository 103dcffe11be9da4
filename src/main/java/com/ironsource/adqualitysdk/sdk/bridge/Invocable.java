/*
 * Dispatch is by method-name string, with the arguments as a list plus a call context.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/**
 * A host object whose methods a script calls by name.
 */
public interface Invocable {

    Object invoke(String methodName, List<Object> args, CallContext context);
}
