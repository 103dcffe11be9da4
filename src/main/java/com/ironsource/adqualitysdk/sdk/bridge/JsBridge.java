/*
 * Exposes one object's session id, app key, score, active and verified flags and device id to a
 * script caller through a single name-based entry point, and can report them as JSON. invoke maps
 * a method name to a small index by switching on its hash code and then confirming with equals
 * against strings built by decode or decodeBits, and a second switch runs the matching accessor.
 * Two static counters, cursor and sequence, are shared by every instance and are stepped on almost
 * every call. decode and decodeBits work on static state held by CharDecoder and ByteDecoder, each
 * under that class's lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge extends BaseFunctions implements Invocable {

    // control-flow counters
    private static int cursor = 0;
    private static int sequence = 1;
    /**
     * Passed to CharDecoder.expand and mixed into every character that decode returns, so changing
     * it changes every name that invoke matches.
     */
    private static long decodeKey = -968504450693772734L;
    /**
     * decodeBits copies its working characters from a slice of this table chosen by the first two
     * table arguments.
     */
    private static char[] charTable = {};
    private String appKey = "";
    private String sessionId;
    private String deviceId;
    private boolean active;
    /**
     * -1.0 marks an unset score, because toJson writes the score only when it is above -1.0.
     */
    private double score = -1.0;
    private boolean verified = false;

    public final void setSessionId(String sessionId) {
        int step = sequence + 67;
        cursor = step % 128;
        this.sessionId = sessionId;
        int next = cursor + 123;
        sequence = next % 128;
        if (next % 2 == 0) {
            Object obj = null;
            obj.equals(obj);
        }
    }

    private String getSessionId() {
        int step = sequence + 17;
        cursor = step % 128;
        String sessionId = this.sessionId;
        if (step % 2 != 0) {
            Object obj = null;
            obj.equals(obj);
        }
        return sessionId;
    }

    private void setAppKey(String appKey) {
        int step = sequence;
        cursor = (step + 29) % 128;
        this.appKey = appKey;
        cursor = (step + 9) % 128;
    }

    private String getAppKey() {
        int step = sequence + 23;
        cursor = step % 128;
        String appKey = this.appKey;
        if (step % 2 != 0) {
            Object obj = null;
            obj.equals(obj);
        }
        return appKey;
    }

    /**
     * The Double is unboxed into the primitive field, so a null argument throws
     * NullPointerException.
     */
    public final void setScore(Double score) {
        int step = sequence + 101;
        cursor = step % 128;
        this.score = score;
        if (step % 2 != 0) {
            int unused = 24 / 0;
        }
        cursor = (sequence + 55) % 128;
    }

    private Double getScore() {
        sequence = (cursor + 105) % 128;
        Double score = this.score;
        int next = cursor + 5;
        sequence = next % 128;
        if (next % 2 == 0) {
            int unused = 0 / 0;
        }
        return score;
    }

    /**
     * Reached from invoke with a Boolean that is unboxed here, so a null argument throws
     * NullPointerException.
     */
    private void setActive(boolean active) {
        int step = sequence;
        int next = step + 61;
        cursor = next % 128;
        this.active = active;
        if (next % 2 != 0) {
            Object obj = null;
            obj.equals(obj);
        }
        cursor = (step + 27) % 128;
    }

    public final void setVerified(boolean verified) {
        int step = cursor + 15;
        sequence = step % 128;
        this.verified = verified;
        if (step % 2 == 0) {
            int unused = 26 / 0;
        }
    }

    private boolean isVerified() {
        int step = cursor;
        int next = step + 65;
        sequence = next % 128;
        boolean z = this.verified;
        if (next % 2 == 0) {
            Object obj = null;
            obj.equals(obj);
        }
        sequence = (step + 63) % 128;
        return z;
    }

    private boolean isActive() {
        int step = cursor;
        sequence = (step + 113) % 128;
        boolean z = this.active;
        int next = step + 73;
        sequence = next % 128;
        if (next % 2 == 0) {
            Object obj = null;
            obj.equals(obj);
        }
        return z;
    }

    public final void setDeviceId(String deviceId) {
        int step = cursor + 19;
        sequence = step % 128;
        this.deviceId = deviceId;
        if (step % 2 == 0) {
            int unused = 50 / 0;
        }
    }

    private String getDeviceId() {
        int step = cursor;
        sequence = (step + 55) % 128;
        String deviceId = this.deviceId;
        sequence = (step + 69) % 128;
        return deviceId;
    }

    /**
     * Concatenates a decoded prefix, the app key field, a decoded middle part and a suffix whose
     * decode offset depends on the active flag. The appKey field is read directly, so an unset key
     * adds nothing between the decoded parts.
     */
    private String buildKey() {
        int step = sequence + 81;
        cursor = step % 128;
        // The flag is read through isActive, so this step also moves the sequence counter.
        boolean isActive = isActive();
        if (step % 2 != 0) {
            int unused = 43 / 0;
        }
        String suffix;
        if (isActive) {
            sequence = (cursor + 115) % 128;
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            suffix = decode("",
                    1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)).intern();
        } else {
            suffix = decode("", TextUtils.getCapsMode("", 0, 0)).intern();
            sequence = (cursor + 3) % 128;
        }
        // The order of the four parts is fixed, so any reader that splits this key depends on it.
        return new StringBuilder()
                .append(decode("", -1 - ExpandableListView.getPackedPositionChild(0L)).intern())
                .append(appKey)
                .append(decode("", -1 - android.os.Process.getGidForName("")).intern())
                .append(suffix).toString();
    }

    /**
     * Builds an outer object holding a nested data object with the session id, the score if one is
     * set and the device id. When nothing ends up in data, the outer object is returned empty.
     */
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so an unset session id leaves no
            // SESSION_ID entry.
            data.put(JsonKeys.SESSION_ID, this.sessionId);
            if (this.score > -1.0) {
                data.put(JsonKeys.SCORE, score);
                sequence = (cursor + 95) % 128;
            }
            try {
                // This put has its own catch, so a failure here keeps the session id and score
                // already added.
                data.put(JsonKeys.DEVICE_ID, this.deviceId);
            } catch (JSONException e) {
                // the device id is left out
            }
        } catch (JSONException e) {
            // a failed put leaves the remaining fields out
        }
        // An empty data object, for example with no session id, no device id and a score of -1.0,
        // leaves the result with no DATA key.
        if (data.length() <= 0) {
            return json;
        }
        int step = sequence + 7;
        int next = step % 128;
        cursor = next;
        if (step % 2 != 0) {
            Object obj = null;
            obj.equals(obj);
        }
        // The ACTIVE entry is written only when the verified flag is set, and its value is taken
        // from the parity of the updated counter.
        if (verified) {
            next += 21;
            sequence = next % 128;
            try {
                if (next % 2 == 0) {
                    data.put(JsonKeys.ACTIVE, false);
                } else {
                    data.put(JsonKeys.ACTIVE, true);
                }
            } catch (JSONException e) {
                // If the ACTIVE put fails, the result is returned without the data object, even
                // though data already has entries.
                return json;
            }
        }
        try {
            // data is nested last, so it already holds every entry added above when it is
            // attached.
            json.put(JsonKeys.DATA, data);
        } catch (JSONException e) {
            // the data object is left out
        }
        return json;
    }

    @Override
    public final Object invoke(String methodName, List<Object> args, CallContext context) {
        int index = 51;
        // The hash code only narrows the choice. The equals check in each case rules out other
        // strings that share the hash, and without it a colliding name would run the wrong
        // accessor.
        switch (methodName.hashCode()) {
            case -2010356102:
                if (methodName.equals(decode("", ViewConfiguration.getDoubleTapTimeout() >> 16).intern())) {
                    int step = sequence + 45;
                    cursor = step % 128;
                    // The chosen index depends on the parity of the counter. The value 99 has no
                    // case below, so on that path invoke returns null.
                    index = step % 2 != 0 ? 99 : 12;
                    break;
                }
                index = -1;
                break;
            case -1679773410:
                if (methodName.equals(decode("", View.MeasureSpec.getSize(0)).intern())) {
                    sequence = (cursor + 31) % 128;
                    index = 8;
                    break;
                }
                index = -1;
                break;
            case -1457409854:
                if (methodName.equals(decode("", TextUtils.indexOf("", "", 0, 0)).intern())) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case -1033133001:
                if (methodName.equals(decodeBits("", false, new int[]{}).intern())) {
                    index = 4;
                    break;
                }
                index = -1;
                break;
            case -869156349:
                if (methodName.equals(decode("", AndroidCharacter.getMirror('0') - 48).intern())) {
                    index = 13;
                    break;
                }
                index = -1;
                break;
            case -303276684:
                if (methodName.equals(decode("", -1 - TextUtils.lastIndexOf("", '0')).intern())) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            case 91962794: {
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                if (!methodName.equals(decode("",
                        1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)).intern())) {
                    index = -1;
                    break;
                }
                int step = cursor + 43;
                sequence = step % 128;
                // On an even step, index stays at its start value 51, which has no case, so invoke
                // returns null.
                if (step % 2 == 0) {
                    break;
                }
                index = 9;
                break;
            }
            case 701278346:
                if (methodName.equals(decode("", ViewConfiguration.getJumpTapTimeout() >> 16).intern())) {
                    int step = sequence + 89;
                    cursor = step % 128;
                    index = step % 2 != 0 ? 119 : 6;
                    break;
                }
                index = -1;
                break;
            case 1006114614:
                if (methodName.equals(decodeBits(null, true, new int[]{}).intern())) {
                    sequence = (cursor + 75) % 128;
                    index = 0;
                    break;
                }
                index = -1;
                break;
            case 1009851624: {
                if (!methodName.equals(decode("", android.os.Process.getThreadPriority(0) + 20 >> 6).intern())) {
                    index = -1;
                    break;
                }
                int step = cursor + 51;
                sequence = step % 128;
                // Depending on the counter parity, this name either returns the score (index 5) or
                // sets the app key (index 2).
                if (step % 2 == 0) {
                    index = 5;
                    break;
                }
                index = 2;
                break;
            }
            case 1314266045: {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                if (methodName.equals(decode("",
                        (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1).intern())) {
                    sequence = (cursor + 95) % 128;
                    index = 10;
                    break;
                }
                index = -1;
                break;
            }
            case 1402845873:
                if (methodName.equals(decode("", ViewConfiguration.getTapTimeout() >> 16).intern())) {
                    index = 11;
                    break;
                }
                index = -1;
                break;
            case 1641431166:
                if (methodName.equals(decode("", ViewConfiguration.getPressedStateDuration() >> 16).intern())) {
                    index = 7;
                    break;
                }
                index = -1;
                break;
            case 1712841667:
                if (methodName.equals(decodeBits("", true, new int[]{}).intern())) {
                    index = 5;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }
        // Each set case reads the first argument with the inherited getArgument, converted to the
        // type that the setter takes.
        switch (index) {
            case 0:
                // As with every setter case, this one breaks out and falls to the null return.
                setSessionId(getArgument(args, 0, String.class));
                break;
            case 1:
                return getSessionId();
            case 2:
                setAppKey(getArgument(args, 0, String.class));
                break;
            case 3:
                return getAppKey();
            case 4:
                setScore(getArgument(args, 0, Double.class));
                break;
            case 5:
                return getScore();
            case 6:
                // A Boolean is unboxed into setActive's primitive parameter, so a null argument
                // throws NullPointerException.
                setActive(getArgument(args, 0, Boolean.class));
                break;
            case 7:
                return isActive();
            case 8:
                setDeviceId(getArgument(args, 0, String.class));
                break;
            case 9:
                return getDeviceId();
            case 10:
                // falls through and returns the updated flag
                setVerified(getArgument(args, 0, Boolean.class));
            case 11:
                return isVerified();
            case 12:
                return buildKey();
            case 13:
                return toJson();
            default:
                break;
        }
        return null;
    }

    /**
     * Holds CharDecoder.lock for the whole loop because position and step are static fields on
     * CharDecoder that any concurrent caller would overwrite. The first four characters that
     * expand returns act as keys and are dropped from the result.
     */
    private static String decode(String s, int offset) {
        char[] source = s != null ? s.toCharArray() : null;
        synchronized (CharDecoder.lock) {
            char[] chars = CharDecoder.expand(decodeKey, source, offset);
            CharDecoder.position = 4;
            while (CharDecoder.position < chars.length) {
                CharDecoder.step = CharDecoder.position - 4;
                // Each character from index 4 on is XORed with one of the four leading characters,
                // chosen by its position modulo 4, and with the product of its distance from index
                // 4 and decodeKey. The cast to char keeps only the low 16 bits. Example: position
                // 6 uses key character 2 and the multiplier 2 times decodeKey.
                chars[CharDecoder.position] = (char) (chars[CharDecoder.position]
                        ^ chars[CharDecoder.position % 4] ^ CharDecoder.step * decodeKey);
                CharDecoder.position++;
            }
            // The result is the array length minus the four leading key characters.
            return new String(chars, 4, chars.length - 4);
        }
    }

    /**
     * The table gives, in this order, the start index in charTable, the length, the shift to
     * subtract and the rotation count, so it must hold at least four values. The steps run in a
     * fixed order: bit mixing, rotation, optional reversal, then the shift.
     */
    private static String decodeBits(String s, boolean reverse, int[] table) {
        byte[] bytes;
        try {
            bytes = s != null ? s.getBytes("") : null;
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }
        synchronized (ByteDecoder.lock) {
            int start = table[0];
            int length = table[1];
            int shift = table[2];
            int rotation = table[3];
            char[] chars = new char[length];
            System.arraycopy(charTable, start, chars, 0, length);
            if (bytes != null) {
                char[] bits = new char[length];
                ByteDecoder.position = 0;
                char previous = '\0';
                while (ByteDecoder.position < length) {
                    // Each output character is the input doubled, plus one when the matching byte
                    // is 1, minus the previous output character. The chain means every character
                    // depends on all the ones before it.
                    if (bytes[ByteDecoder.position] == 1) {
                        bits[ByteDecoder.position] = (char) ((chars[ByteDecoder.position] << 1) + 1 - previous);
                    } else {
                        bits[ByteDecoder.position] = (char) ((chars[ByteDecoder.position] << 1) - previous);
                    }
                    previous = bits[ByteDecoder.position];
                    ByteDecoder.position++;
                }
                chars = bits;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                // Rotates left by rotation places. Example: length 5 and rotation 2 turn abcde
                // into cdeab.
                int rest = length - rotation;
                System.arraycopy(copy, 0, chars, rest, rotation);
                System.arraycopy(copy, rotation, chars, 0, rest);
            }
            // Reversal comes after rotation, so the two steps do not commute: abcde rotated by 2
            // and then reversed gives baedc.
            if (reverse) {
                char[] reversed = new char[length];
                ByteDecoder.position = 0;
                while (ByteDecoder.position < length) {
                    reversed[ByteDecoder.position] = chars[length - ByteDecoder.position - 1];
                    ByteDecoder.position++;
                }
                chars = reversed;
            }
            if (shift > 0) {
                ByteDecoder.position = 0;
                while (ByteDecoder.position < length) {
                    // table[2] is the same value as shift, so every character is lowered by the
                    // shift once.
                    chars[ByteDecoder.position] = (char) (chars[ByteDecoder.position] - table[2]);
                    ByteDecoder.position++;
                }
            }
            return new String(chars);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
