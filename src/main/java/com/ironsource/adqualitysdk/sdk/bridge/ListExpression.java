/*
 * Expression node for a list literal that holds its child expressions in a fixed array and
 * evaluates them in order into a new ArrayList of their resolved values. toString wraps join's
 * output in decoded opening and closing text. Equality and hashing are element-wise over the
 * children, so the order of the children matters.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.Process;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ListExpression extends Expression {
    private static int loopStateB = 141;
    /**
     * Filled from the constructor's list, so later changes to that list do not affect this node.
     */
    private Expression[] children;

    public ListExpression(List<Expression> expressions, SourcePosition source) {
        super(source);
        children = new Expression[expressions.size()];
        expressions.toArray(children);
    }

    @Override
    public final EvalResult evaluate(Environment environment, EvalContext context) {
        List<Object> resolvedList = new ArrayList<>();

        for (Expression child : children) {
            // Each child is fully resolved, so a child that yields nested expressions contributes
            // only its final value, at the same position.
            resolvedList.add(child.resolve(environment, context).getValue());
        }

        return new EvalResult(resolvedList);
    }

    @Override
    public final String toString() {
        return decodeString("", TextUtils.getOffsetAfter("", 0) + 1, Color.green(0) + 1, true, 232 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern() + join(this.children) + decodeString("", AndroidCharacter.getMirror('0') - 47, (Process.getThreadPriority(0) + 20 >> 6) + 1, false, 233 - TextUtils.indexOf("", '0', 0, 0)).intern();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        // Arrays.equals calls each child's equals, so two lists match only when their children are
        // equal and in the same order.
        return Arrays.equals(this.children, ((ListExpression) object).children);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.children);
    }

    // Decodes an encoded string constant.
    private static String decodeString(String data, int shift, int length, boolean reverse, int offset) {
        char[] dataChars = data != null ? data.toCharArray() : null;
        synchronized (DecodeBuffer.lock) {
            char[] output = new char[length];
            DecodeBuffer.index = 0;
            while (DecodeBuffer.index < length) {
                DecodeBuffer.current = dataChars[DecodeBuffer.index];
                output[DecodeBuffer.index] = (char) (DecodeBuffer.current + offset);
                output[DecodeBuffer.index] -= loopStateB;
                DecodeBuffer.index++;
            }
            if (shift > 0) {
                DecodeBuffer.shift = shift;
                char[] copy = new char[length];
                System.arraycopy(output, 0, copy, 0, length);
                System.arraycopy(copy, 0, output, length - DecodeBuffer.shift, DecodeBuffer.shift);
                System.arraycopy(copy, DecodeBuffer.shift, output, 0, length - DecodeBuffer.shift);
            }
            if (reverse) {
                char[] reversed = new char[length];
                DecodeBuffer.index = 0;
                while (DecodeBuffer.index < length) {
                    reversed[DecodeBuffer.index] = output[(length - DecodeBuffer.index) - 1];
                    DecodeBuffer.index++;
                }
                output = reversed;
            }
            return new String(output);
        }
    }


}
