/*
 * Base of the ordering operators. evaluate resolves both operands, reduces them to one int, and
 * the subclass's test turns the sign of that int into the boolean result.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * An ordering comparison (<, <=, >, >=): numbers compare by value, other values through
 * Comparable; test decides from the sign of the comparison.
 */
public abstract class ComparisonExpression extends BinaryExpression {

    public ComparisonExpression(Expression left, Expression right, SourcePosition source) {
        super(left, right, source);
    }

    abstract boolean test(int comparison);

    /**
     * Either side a Double or Float compares both as doubles, else as longs. For example 2 and
     * 2.5f give negative, Integer 3 and Long 3 give 0. Other Number types such as BigDecimal go
     * through longValue and lose their fraction.
     */
    static int compareNumbers(Number a, Number b) {
        if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
            return Double.compare(a.doubleValue(), b.doubleValue());
        }
        return Long.compare(a.longValue(), b.longValue());
    }

    @Override
    @SuppressWarnings("unchecked")
    public final EvalResult evaluate(Environment environment, EvalContext context) {
        // Both operands are always resolved, left first, before any type check.
        Object a = left().resolve(environment, context).getValue();
        Object b = right().resolve(environment, context).getValue();
        if (a instanceof Number && b instanceof Number) {
            return new EvalResult(test(compareNumbers((Number) a, (Number) b)));
        }
        // Mixed or non-numeric operands must be Comparable. A null left side throws
        // NullPointerException, and String against Integer throws ClassCastException from
        // compareTo.
        return new EvalResult(test(((Comparable<Object>) a).compareTo(b)));
    }
}
