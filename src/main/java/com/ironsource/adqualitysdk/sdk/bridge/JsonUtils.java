/*
 * Provides static helpers for org.json data: deep copies made by reserializing, shallow key
 * merges, array-to-list and object-to-map conversion driven by reader callbacks, recursive
 * truncation of long string values, and a four-field stats object. Most methods also update the
 * shared counters primaryState and secondaryState, and some branches depend on their parity. Keys,
 * log text and the truncation suffix come from decode, which reads charTable while holding
 * CharDecodeState.LOCK.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    /**
     * Shared by every method here and kept in 0..127 by the % 128 on each update.
     */
    private static int primaryState = 1;
    private static int secondaryState = 0;
    /**
     * decode tests decodeFromBytes before decodeFromChars, so while it stays true only the byte
     * branch runs.
     */
    private static boolean decodeFromBytes = true;
    private static int charOffset = 119;
    private static boolean decodeFromChars = true;
    private static char[] charTable = {};

    public static JSONObject copy(JSONObject source) {
        secondaryState = (primaryState + 123) % 128;
        JSONObject result = copyJson(source, false);
        secondaryState = (primaryState + 87) % 128;
        return result;
    }

    /**
     * Reserializing through toString gives a copy that shares no nested objects with source, so
     * removeThumbnail only affects the copy. A null source, or text that fails to parse, yields a
     * new empty object instead of null.
     */
    public static JSONObject copyJson(JSONObject source, boolean removeThumbnail) {
        primaryState = (secondaryState + 71) % 128;
        if (source != null) {
            try {
                JSONObject result = new JSONObject(source.toString());
                if (removeThumbnail) {
                    result.remove(JsonKeys.THUMBNAIL);
                }
                secondaryState = (primaryState + 67) % 128;
                return result;
            } catch (JSONException e) {
                // falls back to an empty object
            }
        }
        return new JSONObject();
    }

    public static void merge(JSONObject dest, JSONObject src) {
        // The flag comes from counter parity: with primaryState 1, secondaryState becomes 86,
        // which is even, so the thumbnail key is kept.
        secondaryState = (primaryState + 85) % 128;
        mergeInto(dest, src, secondaryState % 2 != 0);
        secondaryState = (primaryState + 53) % 128;
    }

    public static void mergeInto(JSONObject dest, JSONObject src, boolean removeThumbnail) {
        Iterator<String> keys;
        // Nothing changes when either object is null. Each top-level key of src overwrites the
        // same key in dest and values are stored as they are, so nested objects and arrays end up
        // shared by both.
        if (dest != null && src != null) {
            primaryState = (secondaryState + 107) % 128;
            if (!(primaryState % 2 == 0)) {
                keys = src.keys();
            } else {
                keys = src.keys();
                // deliberately throws
                int quotient = 24 / 0;
            }
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    dest.put(key, src.opt(key));
                } catch (JSONException e) {
                    // keys that cannot be copied are skipped
                }
            }
            // Removal runs after the copy loop, so the thumbnail key goes whether it came from src
            // or was already in dest.
            if (removeThumbnail) {
                dest.remove(JsonKeys.THUMBNAIL);
                secondaryState = (primaryState + 119) % 128;
            }
        }
        secondaryState = (primaryState + 17) % 128;
    }

    public static List<String> toStringList(JSONArray array) {
        primaryState = (secondaryState + 119) % 128;
        // A null array maps to null, not to an empty list.
        if (array == null) {
            secondaryState = (primaryState + 35) % 128;
            if (secondaryState % 2 != 0) {
                // deliberately throws
                ((JsonUtils) null).hashCode();
            }
            return null;
        }
        // Elements are not converted, only cast by erasure, so the list can hold non-String
        // values.
        return toList(array);
    }

    public static <T> List<T> toList(JSONArray array) {
        List<T> mapArray = mapArray(array, new JsonElementReader<T>() {
            @Override
            public T readElement(JSONArray array2, int index) {
                return (T) array2.opt(index);
            }
        });
        primaryState = (secondaryState + 1) % 128;
        if (primaryState % 2 != 0) {
            return mapArray;
        }
        // deliberately throws
        int quotient = 51 / 0;
        return mapArray;
    }

    public interface JsonElementReader<T> {
        T readElement(JSONArray array, int index);
    }

    public static <T> List<T> mapArray(JSONArray array, JsonElementReader<T> reader) {
        // A null array gives null rather than an empty list.
        if (array == null) {
            primaryState = (secondaryState + 81) % 128;
            if (primaryState % 2 == 0) {
                // deliberately throws
                int length = ((Object[]) null).length;
            }
            return null;
        }
        // Elements are read in index order and any element the reader returns null for is left
        // out, so a reader returning null for the second of [a, b, c] gives [a, c].
        ArrayList<T> res = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            secondaryState = (primaryState + 119) % 128;
            T elem = reader.readElement(array, i);
            if (elem != null) {
                primaryState = (secondaryState + 45) % 128;
                res.add(elem);
            }
        }
        return res;
    }

    public static List<String> getStringList(JSONObject object, String key, List<String> defaultValue) {
        secondaryState = (primaryState + 101) % 128;
        // object must be non-null; a missing key or a value that is not an array returns
        // defaultValue unchanged.
        JSONArray arr = object.optJSONArray(key);
        if (arr == null) {
            return defaultValue;
        }
        List<String> stringList = toStringList(arr);
        primaryState = (secondaryState + 1) % 128;
        return stringList;
    }

    private static void truncateStrings(JSONObject object, int maxStringLength) {
        primaryState = (secondaryState + 109) % 128;
        // Nested objects recurse through here with no exception list, so exceptions only shield
        // top-level keys.
        truncateStringsExcept(object, maxStringLength, null);
        primaryState = (secondaryState + 95) % 128;
    }

    public static void truncateStringsExcept(JSONObject object, int maxStringLength, List<String> exceptions) {
        String key;
        try {
            // names() is null for an empty object, which is then left as it is.
            JSONArray names = object.names();
            if (names != null) {
                for (int i = 0; i < names.length(); i++) {
                    secondaryState = (primaryState + 57) % 128;
                    if (secondaryState % 2 == 0) {
                        key = names.optString(i);
                    } else {
                        key = names.optString(i);
                        // deliberately throws
                        int length = ((Object[]) null).length;
                    }
                    if (exceptions != null) {
                        secondaryState = (primaryState + 93) % 128;
                        if (exceptions.contains(key)) {
                            continue;
                        }
                    }
                    truncateField(object, key, maxStringLength);
                }
            }
        } catch (JSONException e) {
            // A JSONException stops the walk; fields handled before it stay truncated, so the
            // object can be left partly changed.
            Logger.error(decode(127 - View.MeasureSpec.getMode(0), null, null, "").intern(),
                    decode(127 - (android.os.Process.myPid() >> 22), null, null, "").intern(), e);
        }
    }

    private static void truncateField(JSONObject object, String fieldName, int maxStringLength) throws JSONException {
        String truncated = truncateValue(object.opt(fieldName), maxStringLength);
        // Null means the value was left alone or already changed in place, so no put is needed.
        if (truncated != null) {
            // An empty string becomes null, and put with a null value removes the key, so empty
            // strings vanish from objects; truncateArrayElement has no such step and keeps them in
            // arrays.
            if (truncated.equals("")) {
                primaryState = (secondaryState + 13) % 128;
                truncated = null;
                secondaryState = (primaryState + 7) % 128;
            }
            object.put(fieldName, truncated);
        }
    }

    private static void truncateArray(JSONArray array, int maxStringLength) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            primaryState = (secondaryState + 45) % 128;
            truncateArrayElement(array, i, maxStringLength);
            secondaryState = (primaryState + 19) % 128;
        }
    }

    private static void truncateArrayElement(JSONArray array, int index, int maxStringLength) throws JSONException {
        primaryState = (secondaryState + 123) % 128;
        boolean throwAfterRead = primaryState % 2 == 0;
        String truncated = truncateValue(array.opt(index), maxStringLength);
        if (throwAfterRead) {
            // deliberately throws
            int length = ((Object[]) null).length;
        }
        if (truncated != null) {
            array.put(index, truncated);
        }
        secondaryState = (primaryState + 19) % 128;
    }

    /**
     * Objects and arrays are truncated in place and give null, a too-long string is cut and
     * suffixed, and any other value gives null so the caller leaves it unchanged.
     */
    private static String truncateValue(Object value, int maxStringLength) throws JSONException {
        secondaryState = (primaryState + 83) % 128;
        boolean isObject = value instanceof JSONObject;
        if (secondaryState % 2 != 0) {
            // deliberately throws
            ((JsonUtils) null).hashCode();
        }
        if (isObject) {
            primaryState = (secondaryState + 55) % 128;
            truncateStrings((JSONObject) value, maxStringLength);
            return null;
        } else if (!(value instanceof JSONArray)) {
            if (value instanceof String) {
                secondaryState = (primaryState + 35) % 128;
                String str = (String) value;
                // maxStringLength must not be negative, or this test holds for every string and
                // substring throws. Example: with a limit of 5, abcdefgh becomes abcde plus the
                // decoded suffix, so results can exceed the limit by the suffix length; strings of
                // length 5 or less are returned as they are.
                if (str.length() > maxStringLength) {
                    return str.substring(0, maxStringLength) + decode(KeyEvent.keyCodeFromString("") + 127, null, null, "").intern();
                }
                return str;
            }
            return null;
        } else {
            secondaryState = (primaryState + 91) % 128;
            if (secondaryState % 2 == 0) {
                truncateArray((JSONArray) value, maxStringLength);
            } else {
                truncateArray((JSONArray) value, maxStringLength);
                // deliberately throws
                ((JsonUtils) null).hashCode();
            }
            return null;
        }
    }

    public static Map<String, String> toStringMap(JSONObject object) {
        Map<String, String> map = toMap(object, new JsonValueReader<String>() {
            @Override
            public String readValue(JSONObject obj, String key) {
                // A null fallback makes a missing key map to null, while present non-string values
                // such as numbers come back in string form.
                return obj.optString(key, null);
            }
        });
        primaryState = (secondaryState + 111) % 128;
        if (!(primaryState % 2 == 0)) {
            return map;
        }
        // deliberately throws
        ((JsonUtils) null).hashCode();
        return map;
    }

    public interface JsonValueReader<T> {
        T readValue(JSONObject object, String key);
    }

    public static <T> Map<String, T> toMap(JSONObject object, JsonValueReader<T> reader) {
        secondaryState = (primaryState + 27) % 128;
        if (secondaryState % 2 != 0) {
            // deliberately throws
            int length = ((Object[]) null).length;
        }
        // A null object gives null. Keys go into a HashMap, so their order is lost, and a key
        // whose reader result is null stays in the map with a null value.
        if (object == null) {
            return null;
        }
        Map<String, T> hashMap = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            hashMap.put(key, reader.readValue(object, key));
        }
        primaryState = (secondaryState + 49) % 128;
        return hashMap;
    }

    public static JSONObject buildStats(int sizeInMB, int usedSpaceInMB, long sessionDurationMs, long bootTimeS) {
        JSONObject result = new JSONObject();
        // Any negative sessionDurationMs, such as -1, writes -1 for all four fields and ignores
        // the other arguments; 0 or more stores the four arguments.
        if (!(sessionDurationMs > -1L)) {
            try {
                result.put(decode(126 - TextUtils.indexOf("", '0', 0, 0), null, null, "").intern(), -1);
                result.put(decode(127 + (ViewConfiguration.getScrollBarSize() >> 8), null, null, "").intern(), -1);
                result.put(decode(127 + (ViewConfiguration.getPressedStateDuration() >> 16), null, null, "").intern(), -1);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                result.put(decode(126 + (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1), null, null, "").intern(), -1);
            } catch (JSONException e) {
                String intern = decode(127 - (ViewConfiguration.getKeyRepeatDelay() >> 16), null, null, "").intern();
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                Logger.error(intern, decode(128 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1), null, null, "").intern(), e);
            }
        } else {
            secondaryState = (primaryState + 49) % 128;
            try {
                result.put(decode((ViewConfiguration.getDoubleTapTimeout() >> 16) + 127, null, null, "").intern(), sizeInMB);
                result.put(decode(127 - ExpandableListView.getPackedPositionGroup(0L), null, null, "").intern(), usedSpaceInMB);
                result.put(decode(127 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), null, null, "").intern(), sessionDurationMs);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                result.put(decode(126 + (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), null, null, "").intern(), bootTimeS);
            } catch (JSONException e2) {
                String intern2 = decode(127 - (ViewConfiguration.getKeyRepeatDelay() >> 16), null, null, "").intern();
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                Logger.error(intern2, decode(128 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1), null, null, "").intern(), e2);
            }
        }
        primaryState = (secondaryState + 43) % 128;
        if (!(primaryState % 2 == 0)) {
            return result;
        }
        // deliberately throws
        int length = ((Object[]) null).length;
        return result;
    }

    // Decodes an obfuscated string by reading the character table backwards from the given codes.
    private static String decode(int offset, String chars, int[] codes, String bytes) {
        try {
            byte[] bArr = bytes != null ? bytes.getBytes("") : null;
            char[] charArray = chars != null ? chars.toCharArray() : null;
            // size and count are shared static fields, so the lock keeps concurrent calls from
            // corrupting each other's loop index.
            synchronized (CharDecodeState.LOCK) {
                char[] table = charTable;
                int shift = charOffset;
                if (decodeFromBytes) {
                    // Input is walked from last to first, so output[i] comes from input[size - 1 -
                    // i]; here the byte plus offset indexes charTable and charOffset is
                    // subtracted. Example: with offset 127, a last byte of 10 gives charTable[137]
                    // - 119 as the first char.
                    CharDecodeState.size = bArr.length;
                    char[] cArr = new char[CharDecodeState.size];
                    CharDecodeState.count = 0;
                    while (CharDecodeState.count < CharDecodeState.size) {
                        cArr[CharDecodeState.count] = (char) (table[bArr[CharDecodeState.size - 1 - CharDecodeState.count] + offset] - shift);
                        CharDecodeState.count++;
                    }
                    return new String(cArr);
                }
                if (decodeFromChars) {
                    CharDecodeState.size = charArray.length;
                    char[] cArr = new char[CharDecodeState.size];
                    CharDecodeState.count = 0;
                    while (CharDecodeState.count < CharDecodeState.size) {
                        // Unlike the byte branch, the char and code branches subtract offset
                        // before indexing charTable.
                        cArr[CharDecodeState.count] = (char) (table[charArray[CharDecodeState.size - 1 - CharDecodeState.count] - offset] - shift);
                        CharDecodeState.count++;
                    }
                    return new String(cArr);
                }
                CharDecodeState.size = codes.length;
                char[] cArr = new char[CharDecodeState.size];
                CharDecodeState.count = 0;
                while (CharDecodeState.count < CharDecodeState.size) {
                    cArr[CharDecodeState.count] = (char) (table[codes[CharDecodeState.size - 1 - CharDecodeState.count] - offset] - shift);
                    CharDecodeState.count++;
                }
                return new String(cArr);
            }
        } catch (Throwable thrown) {
            // Any failure, including a checked encoding exception, is rethrown unchecked.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the original throwable escapes
        // unwrapped and undeclared; the return type only lets callers write throw so the compiler
        // sees the path end.
        throw (T) thrown;
    }
}
