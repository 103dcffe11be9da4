/*
 * Postfix increment: evaluate reads the variable, stores its int value plus one back under the
 * variable's name and returns the result read before the change.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class PostIncrement extends Expression {

    private Variable variable;

    public PostIncrement(Variable variable, SourcePosition source) {
        super(source);
        this.variable = variable;
    }

    @Override
    public final EvalResult evaluate(Environment env, EvalContext context) {
        EvalResult resolve = this.variable.resolve(env, context);
        Number number = resolve.getValue();
        // The stored value is always an Integer, so a Long or Double variable is narrowed by
        // intValue.
        env.set(this.variable.getName(), Integer.valueOf(number.intValue() + 1));
        return resolve;
    }
}
