/*
 * Base of script statements; each subclass computes its EvalResult from the given environment and
 * context.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * A statement of a script.
 */
public abstract class Step {

    public abstract EvalResult evaluate(Environment environment, EvalContext context);
}
