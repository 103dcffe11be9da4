/*
 * Evaluates an indexed read: the left expression yields the key or index, and the right expression
 * yields the container the element is read from. JSON objects and maps are looked up by key, while
 * JSON arrays, lists and object arrays are read at the key's integer value. An unsupported
 * container, or an exception while resolving or reading the container, is logged and gives a null
 * result.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ElementAccess extends BinaryExpression {
    private static int callDepth = 1;
    private static long decodeKey = 9051747337870483552L;
    private static int decodeState;

    public ElementAccess(Expression expression, Expression expression2, SourcePosition source) {
        super(expression, expression2, source);
    }

    @Override
    public final EvalResult evaluate(Environment environment2, EvalContext evalContext) {
        // The key is resolved outside the try block, so a failure here reaches the caller instead
        // of being logged.
        EvalResult resolve = left().resolve(environment2, evalContext);
        EvalResult arrayResult;
        try {
            Object value = right().resolve(environment2, evalContext).getValue();
            if (value instanceof JSONObject) {
                // A non-String key throws ClassCastException and ends in the catch block; opt
                // gives null for a missing name.
                return new EvalResult(((JSONObject) value).opt((String) resolve.getValue()));
            } else if (value instanceof JSONArray) {
                // opt returns null out of range, so index 5 on a 3-element array yields a null
                // result without logging.
                EvalResult evalResult = new EvalResult(((JSONArray) value).opt(resolve.getNumber().intValue()));
                int i = decodeState + 27;
                callDepth = i % 128;
                int i1 = i % 2;
                return evalResult;
            } else if (value instanceof Map) {
                return new EvalResult(((Map) value).get(resolve.getValue()));
            } else {
                if (value instanceof List) {
                    // Unlike opt, List.get throws for a bad index; the catch logs it and returns
                    // null.
                    return new EvalResult(((List) value).get(resolve.getNumber().intValue()));
                }
                // A null container fails here with NullPointerException and is handled by the
                // catch block.
                if (!value.getClass().isArray()) {
                    BridgeLogger.log(evalContext.getLogTag(), decodeString("", 15413 - (ViewConfiguration.getTapTimeout() >> 16)).intern() + this + describe() + decodeString("", 23117 - TextUtils.getOffsetBefore("", 0)).intern() + value, (Exception) null);
                    return new EvalResult(null);
                }
                // Only reference arrays pass this cast; an int[] throws ClassCastException and
                // yields null.
                arrayResult = new EvalResult(((Object[]) value)[resolve.getNumber().intValue()]);
            }
        } catch (Exception e) {
            BridgeLogger.log(evalContext.getLogTag(), decodeString("", Color.alpha(0) + 15413).intern() + this + describe(), e);
            return new EvalResult(null);
        }
        int i3 = callDepth + 75;
        decodeState = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 73 / 0;
        }
        return arrayResult;
    }

    // Decodes an embedded string constant
    private static String decodeString(String str, int i) {
        char[] cArr;
        // Each char is XORed with its position times the key and with the low 16 bits of
        // decodeKey, under a lock because the index and key are shared static fields.
        synchronized (XorState.lock) {
            cArr = str != null ? str.toCharArray() : null;
            XorState.key = i;
            char[] cArr2 = new char[cArr.length];
            XorState.index = 0;
            while (XorState.index < cArr.length) {
                cArr2[XorState.index] = (char) (int) (cArr[XorState.index] ^ XorState.index * XorState.key ^ decodeKey);
                XorState.index++;
            }
            return new String(cArr2);
        }
    }
}
