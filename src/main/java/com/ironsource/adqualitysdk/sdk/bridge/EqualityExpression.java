/*
 * Resolves both operands and dispatches on their types to one of three subclass hooks.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * == and !=: numbers compare by value (test gets the sign), strings by content (compare), any
 * other values through matches.
 */
public abstract class EqualityExpression extends BinaryExpression {

    public EqualityExpression(Expression left, Expression right, SourcePosition source) {
        super(left, right, source);
    }

    abstract boolean test(int comparison);

    abstract boolean compare(String a, String b);

    abstract boolean matches(Object a, Object b);

    @Override
    public final EvalResult evaluate(Environment environment, EvalContext context) {
        Object a = left().resolve(environment, context).getValue();
        Object b = right().resolve(environment, context).getValue();
        if (a instanceof Number && b instanceof Number) {
            // Numbers come first: Integer 1 and Double 1.0 compare as 1.0 against 1.0, giving 0.
            return new EvalResult(test(ComparisonExpression.compareNumbers((Number) a, (Number) b)));
        }
        if (a instanceof String && b instanceof String) {
            return new EvalResult(compare((String) a, (String) b));
        }
        // Everything else lands here, including null operands and a number against a string.
        return new EvalResult(matches(a, b));
    }
}
