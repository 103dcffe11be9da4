/*
 * Builds a JSON payload of device, app and connection details by copying a caller-supplied object
 * and putting into it values read from a DeviceProvider and from static helpers. buildPayload is
 * the entry point, and the constructor stores the context, provider and timestamp that it later
 * reads. Every key string is produced at runtime by one of two private decoders. Each decoder
 * works on shared static state under its own lock. With full unset, only the provider ID and, when
 * non-empty, the session ID are added.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A utility for adding device/app/etc information to the device payload object.
 */
public class DeviceInfoCollector {

    private Context context;
    private DeviceProvider provider;
    /**
     * Read only by buildPayload, which adds it to the full payload only when it is greater than
     * zero.
     */
    private long timestamp;

    public DeviceInfoCollector(Context context, DeviceProvider provider,
                               long timestamp) {
        this.context = context;
        this.provider = provider;
        this.timestamp = timestamp;

        // The AppInfoReader is built for whatever its constructor does; the instance itself is not
        // kept.
        new AppInfoReader(context);
    }

    /**
     * Copies the given payload and adds the provider's ID and, if present, its session ID.
     * When {@code full} is set, device, app and connection details are added as well.
     *
     * @param coreSdkJson payload to extend; {@code null} starts from an empty object
     * @param payloadFlag value stored as a flag in the full payload
     * @param full        whether to generate the full payload or not
     * @param flagOption  passed on when the flags are added
     * @return the combined payload JSON
     * @throws JSONException exception on JSON payload generation
     */
    public JSONObject buildPayload(final JSONObject coreSdkJson, boolean payloadFlag,
                                   boolean full, boolean flagOption) throws JSONException {
        // All later puts go to the object returned by JsonUtils.copy; a null argument is first
        // replaced by a new empty JSONObject, so callers may pass null.
        final JSONObject coreSdkJsonCopy = JsonUtils.copy(coreSdkJson == null ?
                new JSONObject() : coreSdkJson);

        coreSdkJsonCopy.put(
                decodeXor("", KeyEvent.keyCodeFromString("") + 20549).intern(),
                getProvider().getId());

        String sessionId = getProvider().getSessionId();
        // TextUtils.isEmpty is true for both null and "", so the session entry is skipped in
        // either case.
        if (!TextUtils.isEmpty(sessionId)) {
            coreSdkJsonCopy.put(decodeXor("", 27847 - View.resolveSizeAndState(0, 0, 0)).intern(), sessionId);
        }

        if (full) {
            // A zero or negative timestamp leaves the entry out rather than writing a meaningless
            // value.
            if (timestamp > 0) {
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                // The decoder seed is 3346 minus the sign of the packed position, mapped to -1, 0
                // or 1 by the nested conditional.
                coreSdkJsonCopy.put(decodeXor("",
                        3346 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)).intern(), timestamp);
            }
            coreSdkJsonCopy.put(
                    decodeXor("", 55997 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern(),
                    getProvider().getAdvertisingId());

            coreSdkJsonCopy.put(
                    decodeShift("", false, new int[]{}).intern(),
                    getProvider().getDeviceId());
            coreSdkJsonCopy.put(
                    decodeShift("", false, new int[]{}).intern(),
                    getProvider().getUserAgent());
            coreSdkJsonCopy.put(
                    decodeShift("", false, new int[]{}).intern(),
                    getProvider().getLocale());

            // getRawOffset gives milliseconds without daylight saving, and dividing by 3600000.0
            // yields fractional hours; for example 19800000 ms becomes 5.5 and -18000000 ms
            // becomes -5.0.
            double timezoneOffset = Calendar.getInstance().getTimeZone().getRawOffset() / 3600000.0;
            coreSdkJsonCopy.put(decodeXor("", 43573 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern(),
                    timezoneOffset);
            coreSdkJsonCopy.put(decodeXor("", 33703 - TextUtils.indexOf("", "", 0, 0)).intern(),
                    IronSourceAdQuality.getSDKVersion());
            int connectionType = ConnectionInfo.getConnectionType();
            coreSdkJsonCopy.put(decodeShift("", false, new int[]{}).intern(),
                    connectionType);
            coreSdkJsonCopy.put(decodeShift("", false, new int[]{}).intern(), android.os.Build.MODEL);
            coreSdkJsonCopy.put(decodeXor("", 49429 - Color.alpha(0)).intern(), android.os.Build.MANUFACTURER);

            coreSdkJsonCopy.put(decodeShift("", true, new int[]{}).intern(),
                    decodeShift("", true, new int[]{}).intern());
            coreSdkJsonCopy.put(decodeShift("", true, new int[]{}).intern(),
                    SystemInfo.getSystemName());

            // These helpers write straight into the same copy, in this order, after the direct
            // puts above.
            ConnectionInfo.addConnectionInfo(context,
                    coreSdkJsonCopy);
            SystemInfo.addSystemInfo(context,
                    coreSdkJsonCopy);
            SystemInfo.addFlags(context,
                    coreSdkJsonCopy, flagOption);
            SystemInfo.addBuild(coreSdkJsonCopy);
            SystemInfo.addLocale(coreSdkJsonCopy);

            coreSdkJsonCopy.put(decodeShift(null, true, new int[]{}).intern(), payloadFlag);
            SystemInfo.addNetwork(context, coreSdkJsonCopy);
            SystemInfo.addSystemExtras(coreSdkJsonCopy);

            try {
                // Any exception from parsing the provider's extra JSON or adding it is caught
                // below and logged, so a malformed string drops only this entry and the rest of
                // the payload is still returned.
                JSONObject headers = new JSONObject(getProvider().getExtraJson());
                if (headers.length() > 0) { // only added when not empty
                    coreSdkJsonCopy.putOpt(decodeShift("", false, new int[]{}).intern(), headers);
                }
            } catch (Exception e) {
                Logger.log(decodeXor("", 52566 - TextUtils.indexOf("", '0', 0)).intern(),
                        decodeShift("", true, new int[]{}).intern(), e);
            }
        }

        return coreSdkJsonCopy;
    }

    /**
     * Declared final so that every provider read in buildPayload goes through this accessor
     * unchanged by subclasses.
     */
    public final DeviceProvider getProvider() {
        return provider;
    }

    // Tables used by the string decoders below.
    private static char[] data = {};
    /**
     * Only the low 16 bits take effect, because decodeXor casts the key to char before XORing.
     */
    private static long key = 6827796681518059802L;

    // XORs each char with its position times the seed and with the key.
    private static String decodeXor (String encoded, int seed) {
        char[] encodedText = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        // The loop index and seed live in static XorState fields, so the lock stops concurrent
        // calls from overwriting each other's position.
        synchronized (XorState.lock) {
            XorState.shift = seed;
            char[] result = new char[encodedText.length];
            for (XorState.index = 0; XorState.index < encodedText.length; ++XorState.index) {
                // Each output char is the input char XORed with the low 16 bits of index times
                // seed and with the low 16 bits of the key; for example, with seed 5 the char at
                // index 3 gets the position term 15.
                result[XorState.index] = (char)(((char)(encodedText[XorState.index]) ^ (char)((int)(XorState.index * XorState.shift))) ^ (char)(DeviceInfoCollector.key));
            }
            return new String(result);
        }
    }

    // Takes a slice of the data table, then optionally unpacks bits, rotates, reverses and shifts it.
    private static String decodeShift (String encoded, boolean flag, int[] params) {
        try {
            byte[] b;
            b = (byte[]) (encoded != null ? encoded.getBytes("") : encoded);
            synchronized (ByteDecodeState.lock) {
                // params holds the start offset into data, a length (not an end index), a value
                // subtracted from every char, and a left-rotation count.
                int start = params[0];
                int end = params[1];
                int shift1 = params[2];
                int shift2 = params[3];
                char[] tmp = data;
                char[] buffer = new char[end];
                // Copies end chars of the shared table beginning at start into a fresh buffer, so
                // the table itself is never changed.
                System.arraycopy(tmp, start, buffer, 0, end);
                if (b != null) {
                    char[] tmp2 = new char[end];
                    ByteDecodeState.index = 0;
                    char previous = '\0';
                    while (ByteDecodeState.index < end) {
                        if (((int) b[ByteDecodeState.index]) == 1) {
                            // Each char is rebuilt from the table char doubled, plus the byte's
                            // low bit, minus the previous result; for example, a table char of 3,
                            // a byte of 1 and a previous result of 0 give 7, which then feeds the
                            // next step.
                            tmp2[ByteDecodeState.index] = (char)((buffer[ByteDecodeState.index] << 1) + 1 - previous);
                        } else {
                            tmp2[ByteDecodeState.index] = (char)((buffer[ByteDecodeState.index] << 1) - previous);
                        }
                        previous = tmp2[ByteDecodeState.index];
                        ByteDecodeState.index++;
                    }
                    buffer = tmp2;
                }
                if (shift2 > 0) {
                    char[] tmp3 = new char[end];
                    System.arraycopy(buffer, 0, tmp3, 0, end);
                    // Rotates left by shift2: with end 5 and shift2 2, abcde becomes cdeab.
                    System.arraycopy(tmp3, 0, buffer, end - shift2, shift2);
                    System.arraycopy(tmp3, shift2, buffer, 0, end - shift2);
                }
                if (flag) {
                    char[] tmp4 = new char[end];
                    ByteDecodeState.index = 0;
                    while (ByteDecodeState.index < end) {
                        // Reverses the buffer, so the first char becomes the last.
                        tmp4[ByteDecodeState.index] = buffer[end - ByteDecodeState.index - 1];
                        ByteDecodeState.index++;
                    }
                    buffer = tmp4;
                }
                if (shift1 > 0) {
                    ByteDecodeState.index = 0;
                    while (ByteDecodeState.index < end) {
                        // Subtracts the third parameter from every char; this step runs only when
                        // that parameter is positive.
                        buffer[ByteDecodeState.index] -= params[2];
                        ByteDecodeState.index++;
                    }
                }
                return new String(buffer);
            }
        } catch (Throwable thrown) {
            // Any failure, including the checked exception that getBytes can throw, leaves this
            // method without being wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so checked throwables pass through unchanged, and
        // the RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }

}
