/*
 * Describes the FairBid class to the bridge layer: a name, the SDK class, a version, and an
 * initializer that receives the version. The name and version come from decrypt, which takes a
 * buffer from XorDecodeState.decodeChars and XORs its text against a four-character key and the
 * seed. Each method also advances the two static counters modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.view.ViewConfiguration;

import com.fyber.FairBid;

public final class FairBidNetwork extends AdNetworkInfo {
    /**
     * Passed to decodeChars and also used as the multiplier in the per-position XOR.
     */
    private static long seed = 1528971062460157115L;
    private static int branchState;
    private static int branchToggle = 1;

    @Override
    public final String getSdkName() {
        int next = branchState + 103;
        branchToggle = next % 128;
        // The parity of the counter chooses between two offsets derived from the window touch
        // slop.
        return ((next % 2 == 0 ? 0 : 1) != 0
                ? decrypt("",
                1 - (ViewConfiguration.getWindowTouchSlop() >> 8))
                : decrypt("",
                ViewConfiguration.getWindowTouchSlop() % 35 + 0)).intern();
    }

    @Override
    public final Class getSdkClass() {
        int next = branchToggle + 119;
        branchState = next % 128;
        Class<FairBid> sdkClass;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            sdkClass = FairBid.class;
        } else {
            sdkClass = FairBid.class;
            try {
                int trap = 44 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return sdkClass;
    }

    @Override
    public final BridgeBase createInitializer() {
        FairBidInitializer initializer = new FairBidInitializer(getSdkVersion());
        int next = branchToggle + 11;
        branchState = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            return initializer;
        }
        try {
            int length = ((Object[]) null).length;
            return initializer;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final String getSdkVersion() {
        int next = branchToggle + 35;
        branchState = next % 128;
        int parity = next % 2;
        float maxVolume = AudioTrack.getMaxVolume();
        String version = decrypt("",
                maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1).intern();
        int after = branchToggle + 11;
        branchState = after % 128;
        int afterParity = after % 2;
        return version;
    }

    private static String decrypt(String data, int offset) {
        char[] chars = data != null ? data.toCharArray() : null;
        String result;
        // The position and offset counters are static fields of XorDecodeState, so the lock keeps
        // concurrent decodes from sharing them.
        synchronized (XorDecodeState.lock) {
            char[] buffer = XorDecodeState.decodeChars(seed, chars, offset);
            // the first four characters are the key, the text follows them
            XorDecodeState.position = 4;
            while (XorDecodeState.position < buffer.length) {
                XorDecodeState.offset = XorDecodeState.position - 4;
                // Each text character is XORed with key character position%4 and with
                // (position-4)*seed, truncated to 16 bits by the char cast. For example, position
                // 5 uses buffer[1] and 1*seed.
                buffer[XorDecodeState.position] = (char) (int) (buffer[XorDecodeState.position]
                        ^ buffer[XorDecodeState.position % 4] ^ XorDecodeState.offset * seed);
                XorDecodeState.position++;
            }
            // The four key characters are left out of the result.
            result = new String(buffer, 4, buffer.length - 4);
        }
        return result;
    }
}
