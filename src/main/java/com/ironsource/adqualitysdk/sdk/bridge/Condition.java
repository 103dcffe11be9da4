/*
 * Binds the call's arguments to the parameter names in a fresh map, then runs the body in a scope
 * whose parent is the environment passed in.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A function value of a script: its parameter names and body. A call binds the arguments to the
 * parameters in a new scope opened in the caller's scope; a missing argument is null.
 */
public final class Condition {

    private final List<String> params;
    private final Step body;

    public Condition(List<String> params, Step body) {
        this.params = params;
        this.body = body;
    }

    public final EvalResult evaluate(Environment environment, EvalContext context, List<Object> args) {
        Map<String, Object> vars = new HashMap<>();
        for (int i = 0; i < params.size(); i++) {
            // Surplus arguments are dropped. For example, params (a, b) with args [1] bind a=1 and
            // b=null.
            vars.put(params.get(i), i < args.size() ? args.get(i) : null);
        }
        // The result is rewrapped with only its value, so a return or break flag raised in the
        // body never leaks to the caller.
        return new EvalResult(body.evaluate(new Environment(vars, environment), context).getValue());
    }

    /**
     * Same call, unwrapped to the bare value.
     */
    public final Object invoke(Environment environment, EvalContext context, List<Object> args) {
        return evaluate(environment, context, args).getValue();
    }
}
