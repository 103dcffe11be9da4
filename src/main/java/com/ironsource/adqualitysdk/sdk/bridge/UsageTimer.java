/*
 * Adjusts time fields in JSON event records, using clock readings captured when a registered
 * callback fires. The constructor registers an ActionCallback with AdQualityRegistry. When the
 * callback runs, it reads a TimeSnapshot and stores a start offset, a reference value and two
 * derived shifts. reportUsage does nothing until then. After that, for records without the shift
 * key, putTimes chooses one shift, records it, and applies it to the timestamp, an optional
 * duration field and a nested value. Static helpers rebuild the JSON key strings from stored data
 * under shared locks.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONException;
import org.json.JSONObject;

final class UsageTimer {
    private int sessionId;
    /**
     * Stays null until onAction runs; it becomes false when the snapshot's elapsed reading was
     * zero and true otherwise.
     */
    private Boolean reported = null;
    /**
     * Holds the snapshot's getReference() value; isWithinDrift subtracts startTime from it to get
     * the local duration.
     */
    private long elapsed;
    private long startTime;
    /**
     * Shift applied when the session does not match and the clocks disagree.
     */
    private long lastElapsed;
    /**
     * Shift applied when the session matches or the two durations agree within the drift bound.
     */
    private long elapsedOffset;

    UsageTimer(int sessionId) {
        this.sessionId = sessionId;
        // Every field keeps its default until this callback fires, so reportUsage returns false
        // for every record before then.
        AdQualityRegistry.getInstance().register(new ActionCallback() {
            @Override
            public final void onAction() {
                TimeSnapshot localSnapshot = AdQualityRegistry.getInstance().getSnapshot();
                long reference = localSnapshot.getElapsed();
                // With reference 5000 and offset 1200, a zero elapsed reading falls back to the
                // reference, giving elapsedOffset 3800 and lastElapsed 0. An elapsed reading of
                // 9000 gives 7800 and 4000.
                if (reference == 0) {
                    reported = false;
                    reference = localSnapshot.getReference();
                    ErrorReporter.report(decodeCallbackString("", 21).intern(), decodeCallbackString("", 33).intern(), null, false);
                } else {
                    reported = true;
                }
                startTime = localSnapshot.getOffset();
                elapsed = localSnapshot.getReference();
                elapsedOffset = reference - startTime;
                lastElapsed = reference - elapsed;
            }
        });
    }

    /**
     * Returns true only when putTimes ran without an exception. Records that already hold the
     * shift key are skipped, so no record is shifted twice. putTimes absorbs JSONException itself,
     * so this catch only sees other runtime exceptions, which are reported and give false.
     */
    final boolean reportUsage(JSONObject json) {
        if (!hasTimes(json)) {
            if (reported != null) {
                try {
                    putTimes(json);
                    return true;
                } catch (Exception e) {
                    ErrorReporter.report(prepareByteString(-661265038, (byte) 99, (short) 0, 814668398, -93).intern(), decodeEncoded("", 25).intern(), e, false);
                }
            }
        }
        return false;
    }

    /**
     * Checks for the same key that putTimes writes its chosen shift under.
     */
    private static boolean hasTimes(JSONObject json) {
        if (!json.has(decodeEncoded("", 3).intern())) {
            if (!json.has(decodeEncoded("", 3).intern())) {
                return false;
            }
        }
        return true;
    }

    // Shifts the timestamps by the session offset when the session matches or the clocks agree, else by the last elapsed value
    private void putTimes(JSONObject json) {
        long timeStamp;
        boolean timestampOffset;
        // A JSONException midway is ignored, so puts made before it stay in the record and
        // reportUsage still returns true.
        try {
            // optInt falls back to 1, so a record without this field counts as matching only when
            // sessionId is 1.
            if (json.optInt(prepareByteString(-661265018, (byte) 60, (short) 0, 814668429, -111).intern(), 1) == sessionId
                    || isWithinDrift(json)) {
                timeStamp = json.optLong(decodeEncoded("", 2).intern()) + elapsedOffset;
                json.put(decodeEncoded("", 3).intern(), elapsedOffset);
                timestampOffset = true;
            } else {
                // Reads the same field that isWithinDrift uses as its later reading.
                timeStamp = json.optLong(prepareByteString(-661265016, (byte) 14, (short) 0, 814668414, -111).intern()) + lastElapsed;
                json.put(decodeEncoded("", 3).intern(), lastElapsed);
                timestampOffset = false;
            }
            json.put(JsonKeys.ELAPSED_KEY, timeStamp);
            // Unboxing is safe here because reportUsage only calls putTimes once reported is
            // non-null.
            if (!reported) {
                json.put(prepareByteString(-661265014, (byte) 84, (short) 0, 814668430, -111).intern(), false);
            }
            // Both helpers get the branch flag, so they use the same shift that was chosen for the
            // timestamp.
            putDurations(json, timestampOffset);
            putDelta(json, timestampOffset);
        } catch (JSONException e) {
        }
    }

    private void putDurations(JSONObject json, boolean booleanVal) {
        // Runs only when the record already has this field, so the field is never created.
        if (json.has(prepareByteString(-661265012, (byte) 26, (short) 0, 814668429, -111).intern())) {
            long availableTime;
            // For example, a stored value of 100 with lastElapsed 4000 becomes 4100.
            if (!booleanVal) {
                availableTime = json.optLong(prepareByteString(-661265012, (byte) 26, (short) 0, 814668429, -111).intern())
                        + lastElapsed;
            } else {
                availableTime = json.optLong(decodeEncoded("", 3).intern())
                        + elapsedOffset;
            }
            try {
                json.put(prepareByteString(-661265012, (byte) 26, (short) 0, 814668429, -111).intern(), availableTime);
            } catch (JSONException e) {}
        }
    }

    private void putDelta(JSONObject json, boolean booleanVal) {
        JSONObject delta;
        Long adjustedDelta;
        long deltaValue;
        // optLong returns 0 for a missing value, and any value of zero or below is left unchanged.
        // A value of 250 with elapsedOffset 3800 becomes 4050.
        if ((delta = json.optJSONObject(decodeEncoded("", 9).intern())) != null) {
            if (booleanVal) {
                deltaValue = delta.optLong(prepareByteString(-661265010, (byte) 100, (short) 0, 814668431, -113).intern());
                adjustedDelta = (deltaValue <= 0) ? null : (deltaValue + elapsedOffset);
            } else {
                deltaValue = delta.optLong(decodeEncoded("", 1).intern());
                adjustedDelta = (deltaValue <= 0) ? null : (deltaValue + lastElapsed);
            }
            if (adjustedDelta != null) {
                try {
                    delta.put(decodeEncoded("", 1).intern(), adjustedDelta);
                } catch (JSONException e) {}
            }
        }
    }

    private boolean isWithinDrift(JSONObject json) {
        // Elapsed 5000 and startTime 1200 give a local duration of 3800. Record fields of 4805 and
        // 1000 give 3805, a difference of 5, so the check passes. Missing fields read as 0.
        long localDuration = elapsed - startTime;
        long serverDuration = json.optLong(prepareByteString(-661265016, (byte) 14, (short) 0, 814668414, -111).intern())
                - json.optLong(decodeEncoded("", 2).intern());
        return Math.abs(localDuration - serverDuration) <= 10;
    }

    // Decodes a string enciphered in 16-round pairs of chars
    private static String decodeEncoded(String encoded, int len) {
        char[] charArray = encoded != null ? encoded.toCharArray() : null;
        // The loop counter is the shared static PairDecodeState.index, so the lock keeps
        // concurrent calls from corrupting each other's position.
        synchronized (PairDecodeState.LOCK) {
            char[] newData = new char[charArray.length];
            char[] buffer = new char[2];
            for(PairDecodeState.index = 0; PairDecodeState.index < charArray.length; PairDecodeState.index+=2) {
                buffer[0] = charArray[PairDecodeState.index];
                buffer[1] = charArray[PairDecodeState.index + 1];
                // Runs 16 rounds per pair. The round constant starts at 58224 and drops by 40503
                // each round, and char arithmetic wraps modulo 65536.
                int rounds = 16;
                int delta = 58224;
                while (rounds-- > 0) {
                    buffer[1] -=
                            ((buffer[0] << 4) + keyA) ^
                                    (buffer[0] + delta) ^
                                    ((buffer[0] >>> 5) + keyB);
                    buffer[0] -=
                            ((buffer[1] << 4) + keyC) ^
                                    (buffer[1] + delta) ^
                                    ((buffer[1] >>> 5) + keyD);
                    delta -= 40503;
                }
                newData[PairDecodeState.index] = buffer[0];
                newData[PairDecodeState.index+1] = buffer[1];
            }
            // Returns only the first len decoded chars.
            return new String(newData, 0, len);
        }
    }

    // Same cipher as decodeEncoded, with the keys used by the snapshot callback
    private static String decodeCallbackString(String encoded, int len) {
        char[] charArray = encoded != null ? encoded.toCharArray() : null;
        // Takes the same lock as decodeEncoded because both methods step the same shared index.
        synchronized (PairDecodeState.LOCK) {
            char[] newData = new char[charArray.length];
            char[] buffer = new char[2];
            for(PairDecodeState.index = 0; PairDecodeState.index < charArray.length; PairDecodeState.index+=2) {
                buffer[0] = charArray[PairDecodeState.index];
                buffer[1] = charArray[PairDecodeState.index + 1];
                int rounds = 16;
                int delta = 58224;
                while (rounds-- > 0) {
                    buffer[1] -=
                            ((buffer[0] << 4) + callbackKeyA) ^
                                    (buffer[0] + delta) ^
                                    ((buffer[0] >>> 5) + callbackKeyB);
                    buffer[0] -=
                            ((buffer[1] << 4) + callbackKeyC) ^
                                    (buffer[1] + delta) ^
                                    ((buffer[1] >>> 5) + callbackKeyD);
                    delta -= 40503;
                }
                newData[PairDecodeState.index] = buffer[0];
                newData[PairDecodeState.index+1] = buffer[1];
            }
            return new String(newData, 0, len);
        }
    }

    // Rebuilds a string from the table: each char adds the masked table entry to the previous one
    private static String prepareByteString(int offset, byte mask, short scale, int magic, int len) {
        synchronized (ShortDecodeState.lock) {
            StringBuilder result = new StringBuilder();
            // The result length is len plus stringPart1, for example -93 + 114 = 21 and -111 + 114
            // = 3. A sum of -1 means the length is read from the table instead.
            int sequenceLength = len + stringPart1;
            boolean encoded = (sequenceLength == -1);
            if (encoded) {
                if (byteString != null) {
                    sequenceLength = (byte) (byteString[stringPart2 + offset] + stringPart1);
                } else {
                    sequenceLength = (short) (shortString[stringPart2 + offset] + stringPart1);
                } 
            }
            if (sequenceLength > 0) {
                // Points at the last entry of the sequence, and the loop then walks the table
                // backward.
                ShortDecodeState.index = offset + sequenceLength - 2 + stringPart2 + (encoded ? 1 : 0);
                ShortDecodeState.mask = mask;
                ShortDecodeState.current = (char) (magic + stringPart3);
                result.append(ShortDecodeState.current);
                ShortDecodeState.previous = ShortDecodeState.current;
                for (ShortDecodeState.count = 1; ShortDecodeState.count < sequenceLength; ShortDecodeState.count++) {
                    // Uses the byte table whenever it is non-null and falls back to the short
                    // table otherwise.
                    if (byteString != null) {
                        ShortDecodeState.current = (char) (ShortDecodeState.previous + ((byte) (byteString[ShortDecodeState.index--] + scale) ^ ShortDecodeState.mask));
                    } else {
                        ShortDecodeState.current = (char) (ShortDecodeState.previous + ((short) (shortString[ShortDecodeState.index--] + scale) ^ ShortDecodeState.mask));
                    }
                    result.append(ShortDecodeState.current);
                    ShortDecodeState.previous = ShortDecodeState.current;
                }
            }
            return result.toString();
        }
    }

    /**
     * Round keys for decodeEncoded.
     */
    private static char keyA = 7104;
    private static char keyB = 30877;
    private static char keyC = 12166;
    private static char keyD = 51142;

    /**
     * Round keys for decodeCallbackString.
     */
    private static char callbackKeyA = '\uf7a4';
    private static char callbackKeyB = '\ue39f';
    private static char callbackKeyC = '\u7ac5';
    private static char callbackKeyD = '\uee9c';

    /**
     * Added to each magic argument to form the first char of a rebuilt string.
     */
    private static int stringPart3 = -814668314;
    private static byte[] byteString = {};
    /**
     * Added to each offset argument to turn it into a table index; for example, -661265038 becomes
     * 0.
     */
    private static int stringPart2 = 661265038;
    private static int stringPart1 = 114;
    private static short[] shortString;
}
