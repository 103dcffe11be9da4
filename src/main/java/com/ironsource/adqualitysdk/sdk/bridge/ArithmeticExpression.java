/*
 * evaluate resolves both operands and hands the two Numbers to the subclass's apply, whose result
 * becomes the EvalResult.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * A numeric operator: both operands must evaluate to numbers.
 */
public abstract class ArithmeticExpression extends BinaryExpression {

    public ArithmeticExpression(Expression left, Expression right, SourcePosition source) {
        super(left, right, source);
    }

    public abstract Number apply(Number left, Number right);

    @Override
    public final EvalResult evaluate(Environment environment, EvalContext context) {
        // The left side is resolved before the right, so its effects happen first.
        Number a = left().resolve(environment, context).getNumber();
        Number b = right().resolve(environment, context).getNumber();
        return new EvalResult(apply(a, b));
    }
}
