/*
 * Describes the Chartboost class to the bridge layer as an AdNetworkInfo: a name, the SDK entry
 * class, a version string, and an initializer built from that version. The name and version are
 * rebuilt on each call by decrypt from the static char table and then interned, so repeated calls
 * return the same String instance. Each public method also advances the static counters
 * branchState and branchToggle modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.AndroidCharacter;
import android.view.ViewConfiguration;

import com.chartboost.sdk.Chartboost;

public final class ChartboostNetwork extends AdNetworkInfo {
    private static int branchToggle = 1;
    /**
     * These two flags choose which decrypt input is read. useBytes is tested first, so while it is
     * true the key bytes are always used.
     */
    private static boolean useChars = true;
    private static boolean useBytes = true;
    /**
     * Subtracted from every table entry after lookup.
     */
    private static int charOffset = 140;
    private static int branchState;
    private static char[] table = {};

    @Override
    public final String getSdkName() {
        int next = branchState + 11;
        branchToggle = next % 128;
        int parity = next % 2;
        // Shifting the fling velocity right by 16 gives 0 for any value below 65536, so the offset
        // is normally 127.
        String name = decrypt(127 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), null, null,
                "")
                .intern();
        int after = branchToggle + 27;
        branchState = after % 128;
        int afterParity = after % 2;
        return name;
    }

    @Override
    public final Class getSdkClass() {
        int next = branchState + 17;
        int toggle = branchToggle = next % 128;
        int parity = next % 2;
        Class<Chartboost> sdkClass = Chartboost.class;
        int after = toggle + 55;
        branchState = after % 128;
        if ((after % 2 != 0 ? 68 : 70) != 70) {
            try {
                ((ChartboostNetwork) null).superHashCode();
                return sdkClass;
            } catch (Throwable e) {
                throw e;
            }
        }
        return sdkClass;
    }

    @Override
    public final BridgeBase createInitializer() {
        // The initializer gets its version from getSdkVersion, so both decode the same string. The
        // call also advances the counters before this method does.
        ChartboostInitializer initializer = new ChartboostInitializer(getSdkVersion());
        int next = branchToggle + 95;
        branchState = next % 128;
        int parity = next % 2;
        return initializer;
    }

    @Override
    public final String getSdkVersion() {
        int next = branchToggle + 75;
        branchState = next % 128;
        // getMirror returns the character itself when it has no mirrored form, so the two branches
        // pass 25+123=148 and 48+79=127.
        String version = decrypt((next % 2 != 0 ? 1 : 0) != 0 ? AndroidCharacter.getMirror('\u0019') + 123
                : AndroidCharacter.getMirror('0') + 79, null, null,
                "").intern();
        int after = branchToggle + 29;
        branchState = after % 128;
        int afterParity = after % 2;
        return version;
    }

    // reads the indices backwards and maps each one through the table
    private static String decrypt(int offset, String text, int[] codes, String key) {
        try {
            byte[] bytes = key != null ? key.getBytes("") : null;
            char[] chars = text != null ? text.toCharArray() : null;
            String result;
            // The loop index and length live in static fields of CharDecodeState instead of
            // locals. Holding the lock stops two threads from moving the same index.
            synchronized (CharDecodeState.lock) {
                char[] source = table;
                int base = charOffset;
                if (useBytes) {
                    char[] decoded = new char[CharDecodeState.length = bytes.length];
                    CharDecodeState.index = 0;
                    while (CharDecodeState.index < CharDecodeState.length) {
                        // Indices are read from the last byte down, and the offset is added. With
                        // offset 127, a trailing byte of -100 gives decoded[0] = table[27] - 140.
                        decoded[CharDecodeState.index] = (char) (source[bytes[CharDecodeState.length - 1 - CharDecodeState.index] + offset] - base);
                        CharDecodeState.index++;
                    }
                    return new String(decoded);
                }
                if (useChars) {
                    char[] decoded = new char[CharDecodeState.length = chars.length];
                    CharDecodeState.index = 0;
                    while (CharDecodeState.index < CharDecodeState.length) {
                        // Unlike the byte path, this path subtracts the offset from each char
                        // index.
                        decoded[CharDecodeState.index] = (char) (source[chars[CharDecodeState.length - 1 - CharDecodeState.index] - offset] - base);
                        CharDecodeState.index++;
                    }
                    return new String(decoded);
                }
                // Reached only when useBytes and useChars are both false.
                char[] decoded = new char[CharDecodeState.length = codes.length];
                CharDecodeState.index = 0;
                while (CharDecodeState.index < CharDecodeState.length) {
                    decoded[CharDecodeState.index] = (char) (source[codes[CharDecodeState.length - 1 - CharDecodeState.index] - offset] - base);
                    CharDecodeState.index++;
                }
                result = new String(decoded);
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The cast to T is unchecked and erased, so the original throwable is thrown as is. The
     * RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
