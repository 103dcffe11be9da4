/*
 * Evaluates an indexed write: the left expression yields the key or index, the third expression
 * yields the value, and the right expression yields the container that receives it. JSON objects
 * and maps store by key, while JSON arrays, lists and object arrays store at the key's integer
 * value. The resolved new value is returned in every case, even when the store is skipped for an
 * unsupported container or fails with an exception that is only logged. equals and hashCode extend
 * the inherited ones with the new-value expression.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.Gravity;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ElementAssign extends BinaryExpression {
    private static int callDepth = 1;
    private static char keyA = 27878;
    private static char keyB = 63984;
    private static char keyC = 41448;
    private static char keyD = 4636;
    private static int stateCounter;
    /**
     * Third operand, resolved to the stored value; it also takes part in toString, equals and
     * hashCode.
     */
    private Expression newValue;

    public ElementAssign(Expression expression, Expression expression2, Expression expression3, SourcePosition source) {
        super(expression, expression2, source);
        this.newValue = expression3;
    }

    @Override
    public final EvalResult evaluate(Environment environment2, EvalContext evalContext) {
        // Key and new value are resolved outside the try block, in this order, so their errors
        // reach the caller and the new value is ready for every return below.
        EvalResult resolve = left().resolve(environment2, evalContext);
        EvalResult resolve2 = getNewValue().resolve(environment2, evalContext);
        try {
            Object value = right().resolve(environment2, evalContext).getValue();
            if (value instanceof JSONObject) {
                int i = callDepth + 9;
                stateCounter = i % 128;
                int i1 = i % 2;
                ((JSONObject) value).put((String) resolve.getValue(), resolve2.getValue());
                return resolve2;
            } else if (value instanceof JSONArray) {
                ((JSONArray) value).put(resolve.getNumber().intValue(), resolve2.getValue());
                return resolve2;
            } else if (value instanceof Map) {
                int i3 = callDepth + 87;
                stateCounter = i3 % 128;
                int i1 = i3 % 2;
                ((Map) value).put(resolve.getValue(), resolve2.getValue());
                return resolve2;
            } else if (value instanceof List) {
                int i4 = callDepth + 15;
                stateCounter = i4 % 128;
                int i1 = i4 % 2;
                ((List) value).set(resolve.getNumber().intValue(), resolve2.getValue());
                int i5 = callDepth + 23;
                stateCounter = i5 % 128;
                int i2 = i5 % 2;
                return resolve2;
            } else {
                // A null container throws NullPointerException here and is handled by the catch
                // block.
                if (!value.getClass().isArray()) {
                    BridgeLogger.log(evalContext.getLogTag(), decodeString("", Color.argb(0, 0, 0, 0) + 42).intern() + this + describe() + decodeString("", Gravity.getAbsoluteGravity(0, 0) + 41).intern() + value, (Exception) null);
                    // The value is returned although nothing was stored.
                    return resolve2;
                }
                ((Object[]) value)[resolve.getNumber().intValue()] = resolve2.getValue();
                int i6 = stateCounter + 63;
                callDepth = i6 % 128;
                int i1 = i6 % 2;
                return resolve2;
            }
        } catch (Exception e) {
            BridgeLogger.log(evalContext.getLogTag(), decodeString("", Color.red(0) + 42).intern() + this + describe(), e);
            return resolve2;
        }
    }

    private Expression getNewValue() {
        Expression expression = this.newValue;
        int i = stateCounter + 57;
        callDepth = i % 128;
        if (i % 2 == 0) {
            int i2 = 78 / 0;
        }
        stateCounter = (callDepth + 63) % 128;
        int i3 = stateCounter % 2;
        return expression;
    }

    @Override
    public final String toString() {
        // Appends a decoded separator and the new-value expression to the inherited
        // binary-expression text.
        String str = super.toString() + decodeString("", 3 - (android.os.Process.myPid() >> 22)).intern() + getNewValue().toString();
        stateCounter = (callDepth + 63) % 128;
        int i = stateCounter % 2;
        return str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            int i = stateCounter + 85;
            callDepth = i % 128;
            int i2 = i % 2;
            return true;
        }
        // Requires the exact same class, lets the superclass compare the two inherited operands,
        // then compares newValue with two nulls counted as equal.
        if (obj != null && getClass() == obj.getClass()) {
            if (super.equals(obj)) {
                ElementAssign elementAssign = (ElementAssign) obj;
                Expression expression = this.newValue;
                Expression expression2 = elementAssign.newValue;
                if (expression == null) {
                    if (expression2 != null) {
                        int i = stateCounter + 85;
                        callDepth = i % 128;
                        if (i % 2 == 0) {
                            int i2 = 82 / 0;
                        }
                        return false;
                    }
                    int i = callDepth + 5;
                    stateCounter = i % 128;
                    int i2 = i % 2;
                    return true;
                }
                return expression.equals(expression2);
            }
            int i3 = callDepth + 65;
            stateCounter = i3 % 128;
            if (i3 % 2 != 0) {
                int i4 = 91 / 0;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Result is superHash * 31 + newValueHash, with 0 for a null newValue; super 2 and value 5
        // give 67.
        int hashCode = super.hashCode() * 31;
        Expression expression = this.newValue;
        int i1 = 0;
        if (expression != null) {
            int i2 = stateCounter + 25;
            callDepth = i2 % 128;
            int valueHash = expression.hashCode();
            if (i2 % 2 == 0) {
                Object[] objArr = null;
                int length = objArr.length;
            }
            i1 = valueHash;
        } else {
            int i2 = callDepth + 85;
            stateCounter = i2 % 128;
            int i3 = i2 % 2;
        }
        return hashCode + i1;
    }

    // Decodes an embedded string constant, two chars per round
    private static String decodeString(String str, int i) {
        // Each pair goes through 16 rounds that subtract shifted, key-mixed values of one half
        // from the other, using keyA to keyD and a round sum starting at 58224 that drops by 40503
        // per round. Output is cut to the first i chars, and the input needs an even length
        // because each round reads index + 1.
        char[] cArr;
        synchronized (PairDecodeState.lock) {
            cArr = str != null ? str.toCharArray() : null;
            char[] cArr2 = new char[cArr.length];
            PairDecodeState.index = 0;
            char[] cArr3 = new char[2];
            while (PairDecodeState.index < cArr.length) {
                cArr3[0] = cArr[PairDecodeState.index];
                cArr3[1] = cArr[PairDecodeState.index + 1];
                int i2 = 58224;
                int i3 = 0;
                while (i3 < 16) {
                    cArr3[1] -= cArr3[0] + i2 ^ (cArr3[0] << 4) + keyD ^ (cArr3[0] >>> 5) + keyC;
                    cArr3[0] -= cArr3[1] + i2 ^ (cArr3[1] << 4) + keyA ^ (cArr3[1] >>> 5) + keyB;
                    i2 -= 40503;
                    i3++;
                }
                cArr2[PairDecodeState.index] = cArr3[0];
                cArr2[PairDecodeState.index + 1] = cArr3[1];
                PairDecodeState.index += 2;
            }
            return new String(cArr2, 0, i);
        }
    }
}
