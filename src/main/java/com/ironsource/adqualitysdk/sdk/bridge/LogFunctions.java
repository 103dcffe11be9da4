/*
 * Lets bridge scripts report an error. logError builds a report tag from the context's log tag, a
 * short string produced by decryptChars and the hex hash of the message. It then passes the
 * message, tag, Throwable and optional extra JSON and flag to ErrorReporter. Equal messages give
 * equal hashes and therefore share one tag.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.util.List;

import org.json.JSONObject;

/**
 * Implementation of bridging assist functions.
 */
public final class LogFunctions extends BaseFunctions {

    /**
     * Arguments: slot 0 is the message and slot 1 the Throwable. After those comes either a
     * JSONObject optionally followed by a Boolean, or a Boolean alone. Example: [msg, err, true]
     * reports with no extra info and flag true, while [msg, err, json] reports json with flag
     * false.
     */
    public static Object logError(EvalContext context, List<Object> arguments) {
        String message = BaseFunctions.getArgument(arguments, 0, String.class);
        StringBuilder sb = new StringBuilder()
                .append(context.getLogTag());
        char seed = (char) (28460 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
        int capsMode = TextUtils.getCapsMode("", 0, 0);
        String reportTag = sb
                .append(decryptChars(seed, 1 - capsMode, TextUtils.indexOf("", "")).intern())
                .append(Integer.toHexString(message.hashCode()))
                .toString();
        Throwable error = BaseFunctions.getArgument(arguments, 1, Throwable.class);
        // With only message and error, the report carries no extra info and a false flag.
        if (arguments.size() <= 2) {
            ErrorReporter.report(context.getLogTag(), message, reportTag, error, null, false);
        } else {
            int i2 = state + 117;
            counter = i2 % 128;
            int i3 = i2 % 2;
            JSONObject extraInfo;
            boolean flag;
            // A slot-2 value that is neither a JSONObject nor a Boolean leaves the flag false and
            // the extra info null.
            if (!BaseFunctions.isArgumentOf(arguments, 2, JSONObject.class)) {
                if (BaseFunctions.isArgumentOf(arguments, 2, Boolean.class)) {
                    flag = BaseFunctions.getArgument(arguments, 2, Boolean.class);
                } else {
                    flag = false;
                }
                extraInfo = null;
            } else {
                int i4 = counter + 33;
                state = i4 % 128;
                int i5 = i4 % 2;
                extraInfo = BaseFunctions.getArgument(arguments, 2, JSONObject.class);
                // Slot 3 is consulted only when slot 2 held a JSONObject, and it counts only if it
                // is a Boolean.
                if (arguments.size() > 3 && BaseFunctions.isArgumentOf(arguments, 3, Boolean.class)) {
                    flag = BaseFunctions.getArgument(arguments, 3, Boolean.class);
                } else {
                    flag = false;
                }
            }
            ErrorReporter.report(context.getLogTag(), message, reportTag, error, extraInfo, flag);
        }
        int i22 = counter + 71;
        state = i22 % 128;
        int i23 = i22 % 2;
        return null;
    }

    /**
     * Source table indexed by decryptChars at offset plus position.
     */
    private static char[] encodedTable = {'\u6f16'};
    private static int state = 1;
    private static long key = 8534127948713219787L;
    private static int counter;

    /**
     * Char i is seed XOR ((i * key) XOR encodedTable[offset + i]), truncated to 16 bits, so length
     * plus offset must stay within the table. The loop index is the shared BlockState.index, hence
     * the lock.
     */
    private static String decryptChars(char seed, int length, int offset) {
        char[] result = new char[length];
        synchronized (BlockState.lock) {
            BlockState.index = 0;
            while (BlockState.index < length) {
                result[BlockState.index] = (char) (((int) (seed ^ ((BlockState.index * LogFunctions.key) ^ LogFunctions.encodedTable[offset + BlockState.index]))));
                BlockState.index++;
            }
        }
        return new String(result);
    }
}
