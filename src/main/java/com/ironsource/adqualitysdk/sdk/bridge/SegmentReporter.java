/*
 * Turns an ISAdQualitySegment into a JSONObject and sends it through EventSender under an event
 * name from decodeString. The object starts from the segment's custom data. Each segment field is
 * then added only when it differs from its unset marker: an empty name or gender, -1 for age and
 * level, -1.0 for the purchases total, null for isPaying and 0 for the creation date. The static
 * stateCounter/stateIndex pair is stepped along the way and picks between key expressions in two
 * places.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualitySegment;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public final class SegmentReporter {
    /**
     * Set once by the constructor; every report goes through it.
     */
    private final EventSender eventSender;

    public SegmentReporter(EventSender sender) {
        this.eventSender = sender;
    }

    public final void reportSegment(ISAdQualitySegment segment) {
        int i = stateCounter + 69;
        stateIndex = i % 128;
        int i1 = i % 2;
        // The payload is fully built before send. A JSONException inside building ends the
        // additions early, but the send still happens.
        eventSender.send(decodeString(View.combineMeasuredStates(0, 0) + 127, null, null, "").intern(), buildSegmentJson(segment));
        int i2 = stateCounter + 123;
        stateIndex = i2 % 128;
        if (i2 % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
    }

    private static JSONObject buildSegmentJson(ISAdQualitySegment segment) {
        char genderMark;
        char levelMark;
        char payingMark;
        char purchasesMark;
        char creationMark;
        // Starting from the custom data keeps those entries. A segment field that uses the same
        // key is written later by put and overwrites the custom value.
        JSONObject jSONObject = new JSONObject(segment.getCustomData());
        try {
            if (!TextUtils.isEmpty(segment.getName())) {
                jSONObject.put(decodeString((ViewConfiguration.getFadingEdgeLength() >> 16) + 127, null, null, "").intern(), segment.getName());
            }
            // Only -1 means no age, so an age of 0 is still written.
            if (segment.getAge() != -1) {
                jSONObject.put(decodeString(127 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), null, null, "").intern(), segment.getAge());
            }
            if (!TextUtils.isEmpty(segment.getGender())) {
                // The char only carries the branch choice: '4' marks a non-empty gender, which is
                // then written.
                genderMark = '4';
            } else {
                genderMark = '/';
            }
            if (genderMark == '4') {
                // Parity of stateIndex + 99 picks which of the two key expressions names the
                // gender field.
                int i = stateIndex + 99;
                stateCounter = i % 128;
                int i2 = i % 2;
                jSONObject.put(i2 != 0 ? decodeString(TextUtils.getOffsetAfter("", 0) * 12, null, null, "").intern() : decodeString(127 + TextUtils.getOffsetAfter("", 0), null, null, "").intern(), segment.getGender());
            }
            if (segment.getLevel() != -1) {
                levelMark = 'E';
            } else {
                levelMark = '^';
            }
            if (levelMark == 'E') {
                // As with gender, parity of stateCounter + 123 picks between two key expressions
                // for the level.
                int i3 = stateCounter + 123;
                stateIndex = i3 % 128;
                int i4 = i3 % 2;
                jSONObject.put(i4 == 0 ? decodeString(ViewConfiguration.getJumpTapTimeout() % 21 * 70, null, null, "").intern() : decodeString(127 + (ViewConfiguration.getJumpTapTimeout() >> 16), null, null, "").intern(), segment.getLevel());
            }
            // A null isPaying leaves the field out; otherwise the value returned by get() is
            // written.
            if (segment.getIsPaying() != null) {
                payingMark = 28;
            } else {
                payingMark = 18;
            }
            if (payingMark != 18) {
                int i5 = stateIndex + 19;
                stateCounter = i5 % 128;
                int i6 = i5 % 2;
                jSONObject.put(decodeString(ExpandableListView.getPackedPositionChild(0) + 128, null, null, "").intern(), segment.getIsPaying().get());
            }
            // Exact comparison with -1.0, so any other total, including 0.0, is written as a
            // double.
            if (segment.getInAppPurchasesTotal() == -1.0d) {
                purchasesMark = ']';
            } else {
                purchasesMark = '3';
            }
            if (purchasesMark != ']') {
                jSONObject.put(decodeString(127 - TextUtils.getTrimmedLength(""), null, null, "").intern(), segment.getInAppPurchasesTotal());
                int i7 = stateCounter + 111;
                stateIndex = i7 % 128;
                int i8 = i7 % 2;
            }
            // A creation date of 0 counts as unset and is left out.
            if (segment.getUserCreationDate() != 0) {
                creationMark = 9;
            } else {
                creationMark = '@';
            }
            if (creationMark != '@') {
                jSONObject.put(decodeString(127 - (ViewConfiguration.getPressedStateDuration() >> 16), null, null, "").intern(), segment.getUserCreationDate());
            }
        } catch (JSONException e) {
            // a failed put keeps the fields added so far
        }
        return jSONObject;
    }
    /**
     * keyOffset is subtracted from each char looked up in keyTable. useFirstKey and useSecondKey
     * pick which input decodeString reads. useFirstKey is true and never reassigned here, so only
     * the byte path runs.
     */
    private static int keyOffset = 166;
    private static int stateCounter;
    private static int stateIndex = 1;
    private static boolean useFirstKey = true;
    private static boolean useSecondKey = true;
    private static char[] keyTable = {};

    // decodes an obfuscated string constant by reverse table lookup
    private static String decodeString(int i, String str, int[] table, String str2) {
        // Each path walks its input from the last element to the first and uses that element,
        // adjusted by i, as an index into keyTable. The byte path adds i, while the char and
        // int-array paths subtract it; keyOffset is then subtracted from the looked-up char.
        try {
            char[] charArray;
            char[] charArray2;
            String str3;
            byte[] bytes = str2 != null ? str2.getBytes("") : null;
            char[] charArray3 = str != null ? str.toCharArray() : null;
            // The loop length and index live in shared static DecodeState4 fields, so the lock
            // must cover the whole decode.
            synchronized (DecodeState4.lock) {
                char[] table2 = keyTable;
                int keyOffset2 = keyOffset;
                if (useFirstKey) {
                    DecodeState4.length = bytes.length;
                    charArray2 = new char[DecodeState4.length];
                    DecodeState4.index = 0;
                    while (DecodeState4.index < DecodeState4.length) {
                        charArray2[DecodeState4.index] = (char) (table2[bytes[(DecodeState4.length - 1) - DecodeState4.index] + i] - keyOffset2);
                        DecodeState4.index++;
                    }
                    str3 = new String(charArray2);
                } else if (useSecondKey) {
                    DecodeState4.length = charArray3.length;
                    charArray2 = new char[DecodeState4.length];
                    DecodeState4.index = 0;
                    while (DecodeState4.index < DecodeState4.length) {
                        charArray2[DecodeState4.index] = (char) (table2[charArray3[(DecodeState4.length - 1) - DecodeState4.index] - i] - keyOffset2);
                        DecodeState4.index++;
                    }
                    str3 = new String(charArray2);
                } else {
                    DecodeState4.length = table.length;
                    charArray = new char[DecodeState4.length];
                    DecodeState4.index = 0;
                    while (true) {
                        if (DecodeState4.index >= DecodeState4.length) {
                            break;
                        }
                        charArray[DecodeState4.index] = (char) (table2[table[(DecodeState4.length - 1) - DecodeState4.index] - i] - keyOffset2);
                        DecodeState4.index++;
                    }
                    str3 = new String(charArray);
                }
            }
            return str3;
        } catch (UnsupportedEncodingException e) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler's need for
            // this path to end.
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic type erasure removes the cast at runtime, so no ClassCastException occurs.
        // Callers infer T as RuntimeException, which lets the checked exception escape undeclared.
        throw (T) thrown;
    }
}
