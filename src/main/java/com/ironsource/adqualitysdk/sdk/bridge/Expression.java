/*
 * Base type for nodes of an expression tree that are evaluated against an Environment and an
 * EvalContext. Subclasses implement evaluate, and callers use resolve, which keeps evaluating
 * while the value produced is itself an Expression, so a node may hand back another node to be
 * evaluated in its place. join builds the text of child lists for subclasses' toString. getCount
 * and describe expose the optional SourcePosition given at construction, and a private decoder,
 * serialized on CipherState.lock, supplies the string constants used in that text.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Process;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public abstract class Expression {
    private static long decodeKey;
    private static int decodeIndex;
    private static char decodeMask = '\uc338';
    /**
     * Optional; when null, getCount returns -1 and describe returns an empty string.
     */
    private SourcePosition source;

    public Expression(SourcePosition source) {
        this.source = source;
    }

    /**
     * Performs one step of evaluation; the result's value may be another Expression, which resolve
     * then evaluates in turn, and a null result is passed back by resolve unchanged.
     */
    public abstract EvalResult evaluate(Environment environment, EvalContext context);

    /**
     * Follows a chain of returned expressions to its end: if A yields B and B yields 42, A and
     * then B are evaluated, and the result holding 42 is returned.
     */
    public final EvalResult resolve(Environment environment, EvalContext context) {
        Expression current = this;
        EvalResult result;

        // Keeps evaluating while the result is itself an expression.
        do {
            result = current.evaluate(environment, context);
            if (result != null) {
                if (!(result.getValue() instanceof Expression)) {
                    break;
                }
                // Each hop evaluates the returned expression with the same environment and context
                // as the first.
                current = (Expression) result.getValue();
            } else {
                break;
            }
        } while (true);

        return result;
    }

    /**
     * Joins items in array order, with a decoded separator between neighbours but none before the
     * first; String items are wrapped in decoded delimiters, and other items use their own
     * toString, so nested expressions render recursively.
     */
    static String join(Object[] items) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;

        for (Object item : items) {
            if (!first) {
                sb.append(decodeString("", -1 - ExpandableListView.getPackedPositionChild(0L), (char) (15588 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)), "\0\0\0\0", "").intern());
            }
            if (item instanceof String) {
                sb.append(decodeString("", 1780789987 - (Process.myTid() >> 22), (char) (TextUtils.lastIndexOf("", '0') + 26184), "\0\0\0\0", "").intern());
                sb.append(item);
                sb.append(decodeString("", 1780789987 - View.resolveSizeAndState(0, 0, 0), (char) (26182 - (byte) KeyEvent.getModifierMetaStateMask()), "\0\0\0\0", "").intern());
            } else {
                sb.append(item);
            }
            first = false;
        }
        return sb.toString();
    }

    /**
     * Returns the size reported by the source position, or -1 when there is none.
     */
    public final int getCount() {
        if (source == null) {
            return -1;
        }
        int count = source.size();
        return count;
    }

    /**
     * Prefixes the source position's text with a decoded label; MapExpression uses this to
     * identify the node when logging a failure.
     */
    public final String describe() {
        if (source != null) {
            return decodeString("", -1260385729 - View.MeasureSpec.getSize(0), (char) (KeyEvent.getMaxKeyCode() >> 16), "\0\0\0\0", "").intern() + source;
        }
        return "";
    }

    // Decodes an encoded string constant.
    private static String decodeString(String data, int offset, char mask, String state, String key) {
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] stateChars = state != null ? state.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        synchronized (CipherState.lock) {
            // Cloning keeps the caller's arrays unchanged across calls.
            char[] keys = (char[]) keyChars.clone();
            char[] states = (char[]) stateChars.clone();
            keys[0] = (char) (mask ^ keys[0]);
            states[2] = (char) (states[2] + ((char) offset));
            int length = dataChars.length;
            char[] output = new char[length];
            CipherState.index = 0;
            while (CipherState.index < length) {
                int next = (CipherState.index + 2) % 4;
                int last = (CipherState.index + 3) % 4;
                CipherState.tempChar = (char) ((keys[CipherState.index % 4] * 32718 + states[next]) % 65535);
                states[last] = (char) ((keys[last] * 32718 + states[next]) / 65535);
                keys[last] = CipherState.tempChar;
                output[CipherState.index] = (char) (keys[last] ^ dataChars[CipherState.index] ^ decodeKey ^ decodeIndex ^ decodeMask);
                CipherState.index++;
            }
            return new String(output);
        }
    }


}
