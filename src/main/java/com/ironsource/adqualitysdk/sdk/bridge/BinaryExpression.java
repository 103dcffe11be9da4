/*
 * Holds the two operand expressions of a binary node and gives every subclass value equality,
 * hashing and a printed form built from those operands.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * An expression over two operands. Element access and assignment have no operator symbol.
 */
public abstract class BinaryExpression extends Expression {

    private final Expression left;
    private final Expression right;

    public BinaryExpression(Expression left, Expression right, SourcePosition source) {
        super(source);
        this.left = left;
        this.right = right;
    }

    public final Expression left() {
        return left;
    }

    public final Expression right() {
        return right;
    }

    /**
     * Subclasses with an operator return it here; with the default empty symbol toString runs the
     * operands together, so operands printing a and b give "ab".
     */
    public String getSymbol() {
        return "";
    }

    @Override
    public String toString() {
        return left + getSymbol() + right;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass rather than using instanceof keeps two different operator subclasses
        // with equal operands unequal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BinaryExpression other = (BinaryExpression) obj;
        return (left != null ? left.equals(other.left) : other.left == null)
                && (right != null ? right.equals(other.right) : other.right == null);
    }

    @Override
    public int hashCode() {
        // Combines left*31 + right, with a null operand counting as 0, matching the null handling
        // of equals.
        return (left != null ? left.hashCode() : 0) * 31 + (right != null ? right.hashCode() : 0);
    }
}
