/*
 * Assignment node: evaluates the right side, writes the result under the variable's name and
 * yields that same value, so assignments can nest inside larger expressions.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Assignment "name = value": stores the value in the scope that declares the name and gives it.
 */
public final class VariableNode extends Expression {

    private final Variable variable;
    private final Expression value;

    public VariableNode(Variable variable, Expression value, SourcePosition source) {
        super(source);
        this.variable = variable;
        this.value = value;
    }

    public final Variable getVariable() {
        return variable;
    }

    @Override
    public final EvalResult evaluate(Environment environment, EvalContext context) {
        Object result = value.resolve(environment, context).getValue();
        // The value is resolved before set, so "x = x + 1" reads the old x.
        environment.set(variable.getName(), result);
        return new EvalResult(result);
    }
}
