package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoReporter extends BaseFunctions implements Invocable {

    private String firstValue;
    private String secondValue;
    private String thirdValue;
    private String fourthValue;
    private String fifthValue;
    private String sixthValue;
    private String seventhValue;
    private String eighthValue;
    private String ninthValue;
    private String tenthValue;
    private String eleventhValue;
    private String twelfthValue;

    @Override
    public final Object invoke(String method, List<Object> args, CallContext context) {
        // Each name is matched by hash first, then against its decoded form.
        switch (method.hashCode()) {
            case 1984415776: {
                if (method.equals(decryptChars("", 376600519 - KeyEvent.normalizeMetaState(0), (char) (-1 - ImageFormat.getBitsPerPixel(0)), "\u0000\u0000\u0000\u0000", "").intern())) {
                    setFirstValue(getArgument(args, 0, String.class));
                }
                return null;
            }
            case -75693804: {
                if (method.equals(decryptChars("", ExpandableListView.getPackedPositionType(0L) + 1800212711, (char) View.MeasureSpec.getSize(0), "\u0000\u0000\u0000\u0000", "").intern())) {
                    return getFirstValue();
                }
                return null;
            }
            case -841872307: {
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                if (method.equals(decryptChars("", 1686082478 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), (char) (65225 - (ViewConfiguration.getPressedStateDuration() >> 16)), "\u0000\u0000\u0000\u0000", "").intern())) {
                    setThirdValue(getArgument(args, 0, String.class));
                }
                return null;
            }
            case -1616003519: {
                if (method.equals(decryptChars("", 1330497894 - View.getDefaultSize(0, 0), (char) (10850 - View.MeasureSpec.getSize(0)), "\u0000\u0000\u0000\u0000", "").intern())) {
                    return getThirdValue();
                }
                return null;
            }
            case -1585083924: {
                if (method.equals(decryptBytes((ViewConfiguration.getPressedStateDuration() >> 16) + 127, null, null, "").intern())) {
                    setFifthValue(getArgument(args, 0, String.class));
                }
                return null;
            }
            case 1799130848: {
                int shift = (ViewConfiguration.getFadingEdgeLength() >> 16) + 88190998;
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (method.equals(decryptChars("", shift, (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 29336), "\u0000\u0000\u0000\u0000", "").intern())) {
                    return getFifthValue();
                }
                return null;
            }
            case -1207642840: {
                if (method.equals(decryptChars("", -195587555 - Color.green(0), (char) (16106 - TextUtils.indexOf("", '0')), "\u0000\u0000\u0000\u0000", "").intern())) {
                    setSecondValue(getArgument(args, 0, String.class));
                }
                return null;
            }
            case -2118395364: {
                if (method.equals(decryptChars("", -1718947103 - (ViewConfiguration.getLongPressTimeout() >> 16), (char) (ExpandableListView.getPackedPositionType(0L) + 65366), "\u0000\u0000\u0000\u0000", "").intern())) {
                    return getSecondValue();
                }
                return null;
            }
            case 1850298156: {
                if (method.equals(decryptBytes(126 - ExpandableListView.getPackedPositionChild(0L), null, null, "").intern())) {
                    setFourthValue(getArgument(args, 0, String.class));
                }
                return null;
            }
            case 1076166944: {
                if (method.equals(decryptChars("", (ViewConfiguration.getTapTimeout() >> 16) + 1161749230, (char) (14562 - (ViewConfiguration.getScrollDefaultDelay() >> 16)), "\u0000\u0000\u0000\u0000", "").intern())) {
                    return getFourthValue();
                }
                return null;
            }
            case -1027873480: {
                if (method.equals(decryptBytes(126 - android.os.Process.getGidForName(""), null, null, "").intern())) {
                    setSixthValue(getArgument(args, 0, String.class));
                }
                return null;
            }
            case 1330288580: {
                if (method.equals(decryptBytes((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 127, null, null, "").intern())) {
                    return getSixthValue();
                }
                return null;
            }
            case -2061646392: {
                if (method.equals(decryptChars("", ViewConfiguration.getEdgeSlop() >> 16, (char) (ViewConfiguration.getScrollBarSize() >> 8), "\u0000\u0000\u0000\u0000", "").intern())) {
                    setSeventhValue(getArgument(args, 0, String.class));
                }
                return null;
            }
            case 684328276: {
                int green = Color.green(0);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (method.equals(decryptChars("", green, (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1), "\u0000\u0000\u0000\u0000", "").intern())) {
                    return getSeventhValue();
                }
                return null;
            }
            case 1390601082: {
                if (method.equals(decryptBytes(127 - TextUtils.indexOf("", "", 0, 0), null, null, "").intern())) {
                    setEighthValue(getArgument(args, 0, String.class));
                }
                return null;
            }
            case 1951713542: {
                float complexToFloat = TypedValue.complexToFloat(0);
                if (method.equals(decryptBytes(127 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), null, null, "").intern())) {
                    return getEighthValue();
                }
                return null;
            }
            case -587837303: {
                if (method.equals(decryptBytes(127 - TextUtils.getOffsetAfter("", 0), null, null, "").intern())) {
                    setNinthValue(getArgument(args, 0, String.class));
                }
                return null;
            }
            case 1243605525: {
                int shift = android.os.Process.getThreadPriority(0) + 20 >> 6;
                long uptimeMillis = SystemClock.uptimeMillis();
                if (method.equals(decryptChars("", shift, (char) (27741 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)), "\u0000\u0000\u0000\u0000", "").intern())) {
                    return getNinthValue();
                }
                return null;
            }
            case 1014959530: {
                if (method.equals(decryptChars("", Drawable.resolveOpacity(0, 0), (char) (46906 - (KeyEvent.getMaxKeyCode() >> 16)), "\u0000\u0000\u0000\u0000", "").intern())) {
                    setTenthValue(getArgument(args, 0, String.class));
                }
                return null;
            }
            case -1448564938: {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                if (method.equals(decryptBytes(126 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1), null, null, "").intern())) {
                    return getTenthValue();
                }
                return null;
            }
            case -1670022962: {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                if (method.equals(decryptChars("", (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 860800221, (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16), "\u0000\u0000\u0000\u0000", "").intern())) {
                    setEleventhValue(getArgument(args, 0, String.class));
                }
                return null;
            }
            case -1581443134: {
                float complexToFloat = TypedValue.complexToFloat(0);
                if (method.equals(decryptBytes(127 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), null, null, "").intern())) {
                    return getEleventhValue();
                }
                return null;
            }
            case -1295434132: {
                if (method.equals(decryptBytes(127 - Color.blue(0), null, null, "").intern())) {
                    setTwelfthValue(getArgument(args, 0, String.class));
                }
                return null;
            }
            case 476302072: {
                if (method.equals(decryptBytes(View.MeasureSpec.makeMeasureSpec(0, 0) + 127, null, null, "").intern())) {
                    return getTwelfthValue();
                }
                return null;
            }
            case -869156349: {
                if (method.equals(decryptBytes(TextUtils.lastIndexOf("", '0', 0) + 128, null, null, "").intern())) {
                    return toJson();
                }
                return null;
            }
            default:
                return null;
        }
    }

    private void setFirstValue(String value) {
        this.firstValue = value;
    }

    private String getFirstValue() {
        return firstValue;
    }

    private void setSecondValue(String value) {
        this.secondValue = value;
    }

    private String getSecondValue() {
        return secondValue;
    }

    private void setThirdValue(String value) {
        this.thirdValue = value;
    }

    private String getThirdValue() {
        return thirdValue;
    }

    private void setFifthValue(String value) {
        this.fifthValue = value;
    }

    private Object getFifthValue() {
        return fifthValue;
    }

    private void setFourthValue(String value) {
        this.fourthValue = value;
    }

    private String getFourthValue() {
        return fourthValue;
    }

    private void setSixthValue(String value) {
        this.sixthValue = value;
    }

    private String getSixthValue() {
        return sixthValue;
    }

    private void setSeventhValue(String value) {
        this.seventhValue = value;
    }

    private String getSeventhValue() {
        return seventhValue;
    }

    private void setEighthValue(String value) {
        this.eighthValue = value;
    }

    private String getEighthValue() {
        return eighthValue;
    }

    private void setNinthValue(String value) {
        this.ninthValue = value;
    }

    private String getNinthValue() {
        return ninthValue;
    }

    private void setTenthValue(String value) {
        this.tenthValue = value;
    }

    private String getTenthValue() {
        return tenthValue;
    }

    private void setEleventhValue(String value) {
        this.eleventhValue = value;
    }

    private Object getEleventhValue() {
        return eleventhValue;
    }

    private void setTwelfthValue(String value) {
        this.twelfthValue = value;
    }

    private Object getTwelfthValue() {
        return twelfthValue;
    }

    private JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt(JsonKeys.FIRST_VALUE_KEY, (Object)this.firstValue);
            json.putOpt(JsonKeys.SECOND_VALUE_KEY, (Object)this.secondValue);
            json.putOpt(JsonKeys.THIRD_VALUE_KEY, (Object)this.thirdValue);
            json.putOpt(JsonKeys.FOURTH_VALUE_KEY, (Object)this.fourthValue);
            json.putOpt(JsonKeys.SIXTH_VALUE_KEY, (Object)this.sixthValue);
            json.putOpt(JsonKeys.SEVENTH_VALUE_KEY, (Object)this.seventhValue);
            json.putOpt(JsonKeys.EIGHTH_VALUE_KEY, (Object)this.eighthValue);
            json.putOpt(JsonKeys.NINTH_VALUE_KEY, (Object)this.ninthValue);
            json.putOpt(JsonKeys.TENTH_VALUE_KEY, (Object)this.tenthValue);
        }
        catch (JSONException ignored) {
            // the object is returned as built so far
        }
        return json;
    }

    private static int baseOffset = 35;
    private static char keyChar = '\u667b';
    private static boolean useBytesFlag = true;
    private static boolean useReverseFlag = true;
    private static long keyLong;

    private static int keyInt;
    private static char[] charTable = {};

    // Decodes a string with a rolling four-char key mixed into each char.
    private static String decryptChars(String data, int shift, char key, String keyB, String keyA) {
        char[] keyAChars = keyA != null ? keyA.toCharArray() : (char[]) (Object) keyA;
        char[] keyBChars = keyB != null ? keyB.toCharArray() : (char[]) (Object) keyB;
        char[] dataChars = data != null ? data.toCharArray() : (char[]) (Object) data;
        synchronized (CipherState.lock) {
            char[] workA = (char[]) keyAChars.clone();
            char[] workB = (char[]) keyBChars.clone();
            workA[0] = (char)(workA[0] ^ key);
            workB[2] = (char)(workB[2] + shift);
            int length = dataChars.length;
            char[] result = new char[length];
            CipherState.index = 0;
            while (CipherState.index < length) {
                int idxB = (CipherState.index + 2) % 4;
                int idxC = (CipherState.index + 3) % 4;
                CipherState.mixed = (char)((workA[CipherState.index % 4] * 32718 + workB[idxB]) % 65535);
                workB[idxC] = (char)((workA[idxC] * 32718 + workB[idxB]) / 65535);
                workA[idxC] = CipherState.mixed;
                int pos = CipherState.index;
                char ch = dataChars[CipherState.index];
                result[pos] = (char)(workA[idxC] ^ ch ^ keyLong ^ keyInt ^ keyChar);
                CipherState.index++;
            }
            return new String(result);
        }
    }

    // Decodes a string by reading a lookup table in reverse order of the given indices.
    private static String decryptBytes(int shift, String text, int[] indices, String bytesText) {
        byte[] bytes;
        try {
            bytes = bytesText != null ? bytesText.getBytes("") : (byte[]) (Object) bytesText;
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }
        char[] chars = text != null ? text.toCharArray() : (char[]) (Object) text;
        synchronized (DecodeState4.lock) {
            char[] table = charTable;
            int base = baseOffset;
            if (useBytesFlag) {
                char[] out = new char[DecodeState4.length = bytes.length];
                DecodeState4.index = 0;
                while (DecodeState4.index < DecodeState4.length) {
                    out[DecodeState4.index] = (char)(table[bytes[DecodeState4.length - 1 - DecodeState4.index] + shift] - base);
                    ++DecodeState4.index;
                }
                return new String(out);
            }
            if (useReverseFlag) {
                char[] out = new char[DecodeState4.length = chars.length];
                DecodeState4.index = 0;
                while (DecodeState4.index < DecodeState4.length) {
                    out[DecodeState4.index] = (char)(table[chars[DecodeState4.length - 1 - DecodeState4.index] - shift] - base);
                    ++DecodeState4.index;
                }
                return new String(out);
            }
            char[] out = new char[DecodeState4.length = indices.length];
            DecodeState4.index = 0;
            while (DecodeState4.index < DecodeState4.length) {
                out[DecodeState4.index] = (char)(table[indices[DecodeState4.length - 1 - DecodeState4.index] - shift] - base);
                ++DecodeState4.index;
            }
            return new String(out);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
