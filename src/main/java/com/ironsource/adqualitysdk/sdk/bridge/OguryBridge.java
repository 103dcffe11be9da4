/*
 * Bridges the ad-quality layer to the Ogury ad library. resolveClass maps a type name to a library
 * class by first switching on the name's hash code and then confirming it with an equals check
 * against a decoded string. createHandlers registers two Invokers that attach a listener to an
 * interstitial or rewarded ad, each going through a static wrapper and then a private setter.
 * Those methods also advance two static counters that are kept in the range 0 to 127. Every name
 * string is built at runtime by one of two decoders, each locking a shared state object.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import com.ogury.ad.OguryInterstitialAd;
import com.ogury.ad.OguryInterstitialAdListener;
import com.ogury.ad.OguryReward;
import com.ogury.ad.OguryRewardedAd;
import com.ogury.ad.OguryRewardedAdListener;
import com.ogury.ad.interstitial.ui.InterstitialActivity;
import com.ogury.sdk.Ogury;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OguryBridge extends BridgeBase {

    // State that selects the branches taken by the flow checks below.
    private static int primaryCounter = 1;
    private static int secondaryCounter;

    /**
     * decodeReversed checks useByteInput first, so while it is true the byte source is used and
     * useCharInput is never read.
     */
    private static boolean useCharInput = true;
    private static boolean useByteInput = true;
    /**
     * Subtracted from every table entry that decodeReversed looks up.
     */
    private static int charOffset = 54;
    private static char[] charTable = {};
    /**
     * The four 16-bit keys are mixed into the decryptBlocks rounds: key2 and key3 update the
     * second char of a pair, key0 and key1 the first.
     */
    private static char key2 = '\ufb62';
    private static char key1 = '\uf0b1';
    private static char key3 = '\u1ecb';
    private static char key0 = '\u4bbb';

    /**
     * From the initial state (primaryCounter 1), step is 54, so secondaryCounter becomes 54.
     * setRewardedListener then rewrites primaryCounter but not secondaryCounter, so next is 54 + 9
     * = 63.
     */
    static void applyRewardedListener(OguryRewardedAd ad, OguryRewardedAdListener listener) {
        int step = primaryCounter + 53;
        secondaryCounter = step % 128;
        setRewardedListener(ad, listener);
        int next = secondaryCounter + 9;
        primaryCounter = next % 128;
        if (next % 2 != 0) {
            return;
        }
        ((OguryBridge) null).superHashCode();
    }

    /**
     * Unlike the rewarded wrapper, this one takes the parity of the first step before the listener
     * is set, and its second step reads primaryCounter rather than secondaryCounter.
     */
    static void applyInterstitialListener(OguryInterstitialAd ad, OguryInterstitialAdListener listener) {
        int step = primaryCounter + 105;
        secondaryCounter = step % 128;
        boolean odd = step % 2 != 0;
        setInterstitialListener(ad, listener);
        if (odd) {
            int length = ((Object[]) null).length;
        }
        int next = primaryCounter + 95;
        secondaryCounter = next % 128;
        if (next % 2 == 0) {
            return;
        }
        ((OguryBridge) null).superHashCode();
    }

    /**
     * The package name goes straight to BridgeBase; this class has no instance fields of its own.
     */
    public OguryBridge(String packageName) {
        super(packageName);
    }

    @Override
    final Class resolveClass(String type) {
        int step = primaryCounter + 63;
        secondaryCounter = step % 128;
        // Starts at 2 so that the one hash case that confirms a match without assigning (76142724)
        // ends on Ogury.class.
        int index = 2;
        // The hash switch is only a prefilter. Each case re-checks with equals because distinct
        // strings can share a hash, and a failed check sets -1 so the second switch returns null.
        switch (type.hashCode()) {
            case -1704786309:
                // TextUtils.lastIndexOf on an empty string gives -1, so the decoded length is 19 -
                // (-1) = 20.
                if (type.equals(decryptBlocks("",
                        19 - TextUtils.lastIndexOf("", '0')).intern())) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case -734879533:
                // makeMeasureSpec(0, 0) is 0, so the length is 11.
                if (type.equals(decryptBlocks("",
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 11).intern())) {
                    index = 7;
                    break;
                }
                index = -1;
                break;
            case 76142724:
                if (type.equals(decodeReversed(127 - TextUtils.getCapsMode("", 0, 0), null, null, "")
                        .intern())) {
                    break;
                }
                index = -1;
                break;
            case 82913255:
                if (type.equals(decryptBlocks("",
                        27 - Color.green(0)).intern())) {
                    index = 4;
                    break;
                }
                index = -1;
                break;
            case 186993737:
                if (type.equals(decodeReversed((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 127, null, null,
                        "")
                        .intern())) {
                    int inner = primaryCounter + 69;
                    secondaryCounter = inner % 128;
                    // An odd sum gives 60, which the second switch sends to its default of null;
                    // an even sum gives 6, the rewarded listener class.
                    index = inner % 2 != 0 ? 60 : 6;
                    break;
                }
                index = -1;
                break;
            case 1169123445: {
                // PointF.length(0, 0) is 0, so the sign expression gives 0 and the length is 15.
                float length = PointF.length(0.0F, 0.0F);
                if (type.equals(decryptBlocks("",
                        15 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)).intern())) {
                    index = 5;
                    break;
                }
                index = -1;
                break;
            }
            case 1789379091: {
                if (!type.equals(decryptBlocks("",
                        Color.red(0) + 19).intern())) {
                    index = -1;
                    break;
                }
                int inner = primaryCounter + 65;
                secondaryCounter = inner % 128;
                index = 3;
                break;
            }
            case 1866202823:
                if (type.equals(decodeReversed(126 - TextUtils.lastIndexOf("", '0'), null, null,
                        "")
                        .intern())) {
                    index = 0;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }
        // Indices 0 and 1 come from two different names but resolve to the same
        // InterstitialActivity class.
        switch (index) {
            case 0:
            case 1:
                return InterstitialActivity.class;
            case 2:
                return Ogury.class;
            case 3:
                return OguryInterstitialAd.class;
            case 4:
                return OguryInterstitialAdListener.class;
            case 5:
                return OguryRewardedAd.class;
            case 6:
                return OguryRewardedAdListener.class;
            case 7:
                return OguryReward.class;
            default:
                return null;
        }
    }

    @Override
    final Map<String, Invoker> createHandlers() {
        // Each Invoker expects the ad at args position 0 and the listener at position 1, and
        // returns null. A wrong type in either slot fails with a ClassCastException.
        Map<String, Invoker> handlers = new HashMap<>();

        handlers.put(decodeReversed(127 - Gravity.getAbsoluteGravity(0, 0), null, null,
                "")
                .intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> args, CallContext callContext) {
                applyInterstitialListener((OguryInterstitialAd) args.get(0), (OguryInterstitialAdListener) args.get(1));

                return null;
            }
        });
        // Only the sign of the timeout matters: a positive value gives 1 + 20 = 21 chars, and zero
        // gives 20.
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        handlers.put(decryptBlocks("",
                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 20).intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> args, CallContext callContext) {
                applyRewardedListener((OguryRewardedAd) args.get(0), (OguryRewardedAdListener) args.get(1));

                return null;
            }
        });
        int step = primaryCounter + 103;
        secondaryCounter = step % 128;

        return handlers;
    }

    @Override
    public final String getSdkVersion() {
        int step = secondaryCounter + 79;
        primaryCounter = step % 128;
        String sdkVersion;
        // Any Throwable raised by the library call, including a linkage error, is turned into a
        // null result instead of escaping to the caller.
        try {
            sdkVersion = Ogury.getSdkVersion();
        } catch (Throwable e) {
            return null;
        }
        int next = primaryCounter + 99;
        secondaryCounter = next % 128;
        return sdkVersion;
    }

    /**
     * Reads secondaryCounter and writes primaryCounter, the reverse of the wrappers' first step.
     */
    private static void setInterstitialListener(OguryInterstitialAd oguryInterstitialAd, OguryInterstitialAdListener oguryInterstitialAdListener) {
        int step = secondaryCounter + 89;
        primaryCounter = step % 128;
        // Parity is taken before setListener runs, so the listener is attached before the branch
        // is reached.
        boolean even = step % 2 == 0;
        oguryInterstitialAd.setListener(oguryInterstitialAdListener);
        if (even) {
            int length = ((Object[]) null).length;
        }
    }

    private static void setRewardedListener(OguryRewardedAd oguryRewardedAd, OguryRewardedAdListener oguryRewardedAdListener) {
        int step = secondaryCounter + 113;
        primaryCounter = step % 128;
        boolean even = step % 2 == 0;
        oguryRewardedAd.setListener(oguryRewardedAdListener);
        if (even) {
            ((OguryBridge) null).superHashCode();
        }
        // Reads secondaryCounter again, which this method has not changed, so next is the earlier
        // value plus 21.
        int next = secondaryCounter + 21;
        primaryCounter = next % 128;
        if (next % 2 == 0) {
            ((OguryBridge) null).superHashCode();
        }
    }

    // Table lookup over the input read from its last element to its first.
    private static String decodeReversed(int offset, String chars, int[] codes, String byteSource) {
        // Branches are tried in a fixed order: byte source, then chars, then int codes. Each reads
        // its input back to front, so result[i] comes from input[length-1-i], offset into
        // charTable and reduced by charOffset. With three inputs, result[0] is taken from
        // input[2]. The byte branch adds offset, while the other two subtract it.
        try {
            byte[] bytes = byteSource != null ? byteSource.getBytes("") : null;
            char[] charInput = chars != null ? chars.toCharArray() : null;
            String decoded;
            // ArrayDecoderState's index and length are shared static fields. Holding its lock
            // stops concurrent decodes from overwriting each other's loop position.
            synchronized (ArrayDecoderState.lock) {
                char[] table = charTable;
                int shift = charOffset;
                if (useByteInput) {
                    char[] result = new char[ArrayDecoderState.length = bytes.length];
                    ArrayDecoderState.index = 0;
                    while (ArrayDecoderState.index < ArrayDecoderState.length) {
                        result[ArrayDecoderState.index] = (char) (table[bytes[ArrayDecoderState.length - 1 - ArrayDecoderState.index] + offset] - shift);
                        ArrayDecoderState.index++;
                    }
                    return new String(result);
                }
                if (useCharInput) {
                    char[] result = new char[ArrayDecoderState.length = charInput.length];
                    ArrayDecoderState.index = 0;
                    while (ArrayDecoderState.index < ArrayDecoderState.length) {
                        result[ArrayDecoderState.index] = (char) (table[charInput[ArrayDecoderState.length - 1 - ArrayDecoderState.index] - offset] - shift);
                        ArrayDecoderState.index++;
                    }
                    return new String(result);
                }
                char[] result = new char[ArrayDecoderState.length = codes.length];
                ArrayDecoderState.index = 0;
                while (ArrayDecoderState.index < ArrayDecoderState.length) {
                    result[ArrayDecoderState.index] = (char) (table[codes[ArrayDecoderState.length - 1 - ArrayDecoderState.index] - offset] - shift);
                    ArrayDecoderState.index++;
                }
                decoded = new String(result);
            }
            return decoded;
        } catch (Throwable e) {
            // sneakyThrow lets checked exceptions, such as one from getBytes with an unknown
            // charset name, leave this method without being declared.
            throw sneakyThrow(e);
        }
    }

    // TEA-style decryption of two chars per block, cut to the given length.
    private static String decryptBlocks(String input, int length) {
        // Works on pairs of chars, so the input length is expected to be even; an odd length would
        // read one element past the end.
        char[] chars = input != null ? input.toCharArray() : null;
        String decrypted;
        // BlockDecoderState.index is shared between callers and is only safe to advance while this
        // lock is held.
        synchronized (BlockDecoderState.lock) {
            char[] output = new char[chars.length];
            BlockDecoderState.index = 0;
            char[] block = new char[2];
            while (BlockDecoderState.index < chars.length) {
                block[0] = chars[BlockDecoderState.index];
                block[1] = chars[BlockDecoderState.index + 1];
                // The sum starts at 58224 and drops by 40503 after each of the 16 rounds. The
                // compound assignments narrow every result back to a 16-bit char, so all
                // arithmetic wraps modulo 65536.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    block[1] -= block[0] + sum ^ (block[0] << 4) + key2 ^ (block[0] >>> 5) + key3;
                    block[0] -= block[1] + sum ^ (block[1] << 4) + key0 ^ (block[1] >>> 5) + key1;
                    sum -= 40503;
                }
                output[BlockDecoderState.index] = block[0];
                output[BlockDecoderState.index + 1] = block[1];
                BlockDecoderState.index += 2;
            }
            // Keeps only the first length chars of the decrypted output, so length must not exceed
            // the input length.
            decrypted = new String(output, 0, length);
        }
        return decrypted;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Calls the superclass hashCode directly, bypassing dynamic dispatch to any override in this
     * class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
