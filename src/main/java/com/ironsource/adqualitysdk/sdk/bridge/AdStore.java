/*
 * dispatch receives the called name, arguments and environment and returns the result as an
 * Object.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/**
 * Takes the calls a script makes to functions it does not define itself.
 */
public interface AdStore {

    Object dispatch(EvalContext context, String name, List<Object> args, Environment environment);
}
