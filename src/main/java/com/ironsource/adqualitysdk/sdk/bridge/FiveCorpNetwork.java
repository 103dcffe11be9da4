/*
 * Describes the FiveAd class to the bridge layer: a name, the SDK class, a version, and a
 * FiveAdBridge built with that version. decrypt copies a slice of the static table and transforms
 * it in a fixed order. First comes an optional bit-driven running difference, then a left
 * rotation, an optional reversal, and finally a subtraction. The rotation and reversal do not
 * commute, so reordering these steps changes the output. Each method also advances the two static
 * counters modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.five_corp.ad.FiveAd;

public final class FiveCorpNetwork extends AdNetworkInfo {
    private static int branchState;
    private static int branchToggle = 1;
    private static char[] table = {};

    @Override
    public final String getSdkName() {
        int next = branchState + 123;
        branchToggle = next % 128;
        // The counter's parity selects whether decrypt reverses the characters.
        return ((next % 2 == 0 ? 1 : 0) != 0
                ? decrypt("",
                false, new int[]{})
                : decrypt("",
                true, new int[]{})).intern();
    }

    @Override
    public final Class getSdkClass() {
        int next = branchToggle + 15;
        branchState = next % 128;
        Class<FiveAd> sdkClass;
        if ((next % 2 != 0 ? 76 : 4) != 76) {
            sdkClass = FiveAd.class;
        } else {
            sdkClass = FiveAd.class;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return sdkClass;
    }

    @Override
    public final BridgeBase createInitializer() {
        FiveAdBridge initializer = new FiveAdBridge(getSdkVersion());
        int next = branchToggle + 39;
        branchState = next % 128;
        int parity = next % 2;
        return initializer;
    }

    @Override
    public final String getSdkVersion() {
        int next = branchToggle + 33;
        branchState = next % 128;
        // A null key is passed, so decrypt skips the bit step for the version.
        return ((next % 2 != 0 ? 35 : 91) != 35 ? decrypt(null, true, new int[]{})
                : decrypt(null, true, new int[]{})).intern();
    }

    // params: start in the table, length, value to subtract, rotation
    private static String decrypt(String key, boolean reverse, int[] params) {
        try {
            byte[] bits = key != null ? key.getBytes("") : null;
            String result;
            synchronized (ByteDecodeState.lock) {
                // params must hold at least four entries. Only table[start] through
                // table[start+length-1] are used.
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] source = table;
                char[] chars = new char[length];
                System.arraycopy(source, start, chars, 0, length);
                // Each output is twice the stored character plus the key bit, minus the previous
                // output. For chars {5,4} with bits {1,0}: 2*5+1-0=11, then 2*4-11=-3, which the
                // char cast wraps to 65533.
                if (bits != null) {
                    char[] decoded = new char[length];
                    ByteDecodeState.index = 0;
                    char previous = '\0';
                    while (ByteDecodeState.index < length) {
                        if (bits[ByteDecodeState.index] == 1) {
                            decoded[ByteDecodeState.index] = (char) ((chars[ByteDecodeState.index] << 1) + 1 - previous);
                        } else {
                            decoded[ByteDecodeState.index] = (char) ((chars[ByteDecodeState.index] << 1) - previous);
                        }
                        previous = decoded[ByteDecodeState.index];
                        ByteDecodeState.index++;
                    }
                    chars = decoded;
                }
                // Rotates left by rotation places. With length 5 and rotation 2, "abcde" becomes
                // "cdeab".
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int rest = length - rotation;
                    System.arraycopy(copy, 0, chars, rest, rotation);
                    System.arraycopy(copy, rotation, chars, 0, rest);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    ByteDecodeState.index = 0;
                    while (ByteDecodeState.index < length) {
                        reversed[ByteDecodeState.index] = chars[length - ByteDecodeState.index - 1];
                        ByteDecodeState.index++;
                    }
                    chars = reversed;
                }
                // Subtracts the same value from every character. A shift of zero or less leaves
                // them unchanged.
                if (shift > 0) {
                    ByteDecodeState.index = 0;
                    while (ByteDecodeState.index < length) {
                        chars[ByteDecodeState.index] = (char) (chars[ByteDecodeState.index] - params[2]);
                        ByteDecodeState.index++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
