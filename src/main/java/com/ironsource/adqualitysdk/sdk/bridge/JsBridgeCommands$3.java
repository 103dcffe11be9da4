package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Collections;

/**
 * The task postTask queues: runs the script function with no arguments in the scope it was posted
 * from.
 */
final class JsBridgeCommands$3 extends Task2 {
    private Condition condition;
    private Environment2 environment;
    private EvalContext evalContext;

    JsBridgeCommands$3(Condition condition, Environment2 environment, EvalContext evalContext) {
        this.condition = condition;
        this.environment = environment;
        this.evalContext = evalContext;
    }

    @Override
    public final void run() {
        condition.evaluate(environment, evalContext, Collections.emptyList());
    }
}
