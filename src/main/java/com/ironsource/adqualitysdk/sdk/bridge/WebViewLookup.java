/*
 * Looks up web views for a parameter by evaluating a stored Condition with that parameter as its
 * only argument and casting the result's value to a list. If evaluation or the cast throws, it
 * logs a decoded tag and a decoded message with suffix appended through Logger.log and returns
 * null instead of a list. decode runs a 16-round block routine over pairs of ints using a copy of
 * subkeys.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;

import java.util.Collections;
import java.util.List;

final class WebViewLookup implements WebViewQuery {
    // Counters driving the opaque branch checks.
    private static int stateA = 1;
    private static int stateB;
    // Subkeys for decoding the obfuscated string constants.
    private static int[] subkeys = {};
    private EvalContext context;
    private Condition condition;
    /**
     * Appended to the logged message when a lookup fails, so the logged text varies with the
     * lookup that failed.
     */
    private String suffix;

    WebViewLookup(EvalContext context, Condition condition, String suffix) {
        this.context = context;
        this.condition = condition;
        this.suffix = suffix;
    }

    @Override
    public final List<WebView> query(Object param) {
        int i = stateB + 113;
        stateA = i % 128;
        int i1 = i % 2;
        int i2 = 0;
        List list;
        try {
            List<Object> args = Collections.singletonList(param);
            // The cast checks only that the value is a List; its element types go unchecked
            // because generics are erased.
            list = (List) condition.evaluate(context.getHost(), context, args).getValue();
        } catch (Exception ex) {
            // 16 - combineMeasuredStates(0, 0) is 16 and Color.rgb(0, 0, 0) + 16777244 is
            // -16777216 + 16777244 = 28, so the lengths passed to decode are 16 for the tag and 28
            // for the message.
            Logger.log(decode(new int[]{}, 16 - View.combineMeasuredStates(0, 0)).intern(),
                    decode(new int[]{}, Color.rgb(0, 0, 0) + 16777244).intern() + suffix);
            return null;
        }
        int i3 = stateA + 9;
        stateB = i3 % 128;
        if ((i3 % 2 == 0 ? 1 : i2) != 1) {
            ((WebViewLookup) null).superHashCode();
            return list;
        }
        return list;
    }

    // Decodes an obfuscated string constant.
    private static String decode(int[] data, int length) {
        String result;
        synchronized (BlockCipherDecoder.lock) {
            char[] block = new char[4];
            char[] out = new char[data.length << 1];
            // The clone keeps changes made through keys, including any by transformBlock, from
            // reaching the static subkeys array.
            int[] keys = subkeys.clone();
            BlockCipherDecoder.index = 0;
            while (BlockCipherDecoder.index < data.length) {
                block[0] = (char) (data[BlockCipherDecoder.index] >> 16);
                block[1] = (char) data[BlockCipherDecoder.index];
                block[2] = (char) (data[BlockCipherDecoder.index + 1] >> 16);
                block[3] = (char) data[BlockCipherDecoder.index + 1];
                BlockCipherDecoder.left = (block[0] << 16) + block[1];
                BlockCipherDecoder.right = (block[2] << 16) + block[3];
                BlockCipher.transformBlock(keys);
                for (int round = 0; round < 16; round++) {
                    BlockCipherDecoder.right = BlockCipher.roundFunction(BlockCipherDecoder.left ^= keys[round])
                            ^ BlockCipherDecoder.right;
                    int swap = BlockCipherDecoder.left;
                    BlockCipherDecoder.left = BlockCipherDecoder.right;
                    BlockCipherDecoder.right = swap;
                }
                int swap = BlockCipherDecoder.left;
                BlockCipherDecoder.left = BlockCipherDecoder.right;
                BlockCipherDecoder.right = swap;
                BlockCipherDecoder.right = swap ^ keys[16];
                BlockCipherDecoder.left ^= keys[17];
                int finalLeft = BlockCipherDecoder.left;
                int finalRight = BlockCipherDecoder.right;
                block[0] = (char) (BlockCipherDecoder.left >>> 16);
                block[1] = (char) BlockCipherDecoder.left;
                block[2] = (char) (BlockCipherDecoder.right >>> 16);
                block[3] = (char) BlockCipherDecoder.right;
                BlockCipher.transformBlock(keys);
                out[BlockCipherDecoder.index << 1] = block[0];
                out[(BlockCipherDecoder.index << 1) + 1] = block[1];
                out[(BlockCipherDecoder.index << 1) + 2] = block[2];
                out[(BlockCipherDecoder.index << 1) + 3] = block[3];
                BlockCipherDecoder.index += 2;
            }
            result = new String(out, 0, length);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
