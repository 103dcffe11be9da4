/*
 * Holds a fixed value of any type and wraps it in a new EvalResult on every evaluation, ignoring
 * environment and context. Equality and hash code depend only on the exact class and the held
 * value, with null handled on either side.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public class ConstantExpression<T> extends Expression {

    private T value;

    public ConstantExpression(T value, SourcePosition source) {
        super(source);

        this.value = value;
    }

    @Override
    public final EvalResult evaluate(Environment environment, EvalContext evalContext) {
        return new EvalResult(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final ConstantExpression<?> other = (ConstantExpression<?>) o;
        return value != null ? value.equals(other.value) : other.value == null;
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }
}
