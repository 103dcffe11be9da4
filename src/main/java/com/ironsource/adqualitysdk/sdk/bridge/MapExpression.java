/*
 * Expression node for a map literal that resolves each entry's expression and stores the results
 * in a JSONObject under the same keys. Keys pass through StringCodec.decode once at construction,
 * so evaluation, toString and equality all see the decoded keys. A value that JSONObject rejects
 * is logged with the node's source description and skipped, and the remaining entries are still
 * added.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class MapExpression extends Expression {
    private static long decodeKey2 = 6137695888030872762L;
    /**
     * Owned HashMap keyed by decoded names; its iteration order, not the order of insertion,
     * drives both evaluate and toString.
     */
    private final Map<String, Expression> entries;

    public MapExpression(Map<String, Expression> entries, SourcePosition source) {
        super(source);
        // Copying into a fresh map means that two source keys decoding to the same text keep only
        // the value iterated last.
        this.entries = new HashMap<String, Expression>();
        for (String key : entries.keySet()) {
            this.entries.put(StringCodec.decode(key), entries.get(key));
        }
    }

    @Override
    public final EvalResult evaluate(Environment environment, EvalContext context) {
        JSONObject json = new JSONObject();

        for (String key : entries.keySet()) {
            Expression exp = entries.get(key);
            // Resolved fully, so an entry whose expression yields another expression stores the
            // final value.
            EvalResult result = exp.resolve(environment, context);
            try {
                // JSONObject.put throws for non-finite numbers; the catch below logs and
                // continues, so one bad entry does not abort the map, and a null value leaves the
                // key absent.
                json.put(key, result.getValue());
            }catch (JSONException e) {
                BridgeLogger.log(context.getLogTag(), decodeString("", Color.alpha(0)).intern()+ describe(), e);
            }
        }

        return new EvalResult(json);
    }

    @Override
    public final String toString() {
        // Emits decoded opening text, then for each entry a decoded prefix, the key, a decoded
        // separator and the value's text, with decoded separators between entries, and finally
        // decoded closing text.
        StringBuilder sb = new StringBuilder();
        sb.append(decodeString("",ViewConfiguration.getScrollBarFadeDuration() >> 16).intern());
        boolean first = true;
        for (String key: entries.keySet()) {
            if (!first) {
                sb.append(decodeString("",KeyEvent.getDeadChar(0, 0)).intern());
            }
            sb.append(decodeString("",ViewConfiguration.getScrollBarSize() >> 8).intern());
            sb.append(key);
            sb.append(decodeString("",ViewConfiguration.getMaximumDrawingCacheSize() >> 24).intern());
            sb.append(entries.get(key));
            first = false;
        }
        sb.append(decodeString("",Color.green(0)).intern());
        return sb.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MapExpression that = (MapExpression) o;

        if (entries != null) {
            return entries.equals(that.entries);
        } else {
            return that.entries == null;
        }
    }

    @Override
    public final int hashCode() {
        return entries != null ? entries.hashCode() : 0;
    }

    // Decodes an encoded string constant.
    private static String decodeString(String data,int count){
        char[] dataChars = data != null ? data.toCharArray() : null;
        synchronized (DecodeState3.lock){
            char[] prepare = DecodeState3.decodeChars(decodeKey2, dataChars, count);
            DecodeState3.index = 4;
            while (DecodeState3.index < prepare.length){
                DecodeState3.temp = DecodeState3.index - 4;
                prepare[DecodeState3.index] = (char) (((char) (prepare[DecodeState3.index] ^ prepare[DecodeState3.index % 4])) ^ (DecodeState3.temp * decodeKey2));
                DecodeState3.index++;
            }
            return new String(prepare, 4, prepare.length - 4);
        }
    }


}
