/*
 * Bridges the Moloco SDK into a BridgeBase-driven layer. findClass turns string keys into Moloco
 * SDK classes, and getFunctionHandlers exposes three callable operations: fetching the Moloco
 * singleton, and reading or replacing a Banner's show listener. Each key is rebuilt at runtime by
 * decryptString or decodeString, which share static key material and each hold a lock while they
 * run. The static counters stateIndex and stateIndexAlt are advanced modulo 128 by most methods,
 * and their parity chooses between branches in some of them.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.moloco.sdk.BuildConfig;
import com.moloco.sdk.publisher.AdFormatType;
import com.moloco.sdk.publisher.AdShowListener;
import com.moloco.sdk.publisher.Banner;
import com.moloco.sdk.publisher.BannerAdShowListener;
import com.moloco.sdk.publisher.FullscreenAd;
import com.moloco.sdk.publisher.InterstitialAd;
import com.moloco.sdk.publisher.InterstitialAdShowListener;
import com.moloco.sdk.publisher.MediationInfo;
import com.moloco.sdk.publisher.Moloco;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.RewardedInterstitialAd;
import com.moloco.sdk.publisher.RewardedInterstitialAdShowListener;
import com.moloco.sdk.publisher.init.MolocoInitParams;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdActivity;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every helper is static and shares the counters and decode material declared below, so all
 * instances of the adapter observe the same state.
 */
public final class MolocoAdapter extends BridgeBase {
    /**
     * Kept within 0..127 by the modulo 128 in each update, and usually derived from stateIndexAlt
     * plus a per-site constant; stateIndexAlt is updated the same way from stateIndex.
     */
    private static int stateIndex;
    private static int stateIndexAlt;
    /**
     * Consulted by decodeString only when forwardKeyFlag is false; it then selects the branch that
     * reads characters from dataStr.
     */
    private static boolean reverseKeyFlag;
    /**
     * decryptString uses this both as the key handed to XorDecodeState.decodeChars and as a
     * per-position multiplier in its second XOR pass.
     */
    private static long cipherKey;
    /**
     * decodeString subtracts this from every character it looks up in cipherTable.
     */
    private static int cipherOffset;
    /**
     * Set true in the static initializer and never written by the code here, so decodeString
     * always takes its techStr branch.
     */
    private static boolean forwardKeyFlag;
    /**
     * Lookup table that decodeString indexes with shifted source values.
     */
    private static char[] cipherTable;

    static {
        stateIndex = 0;
        stateIndexAlt = 1;
        reverseKeyFlag = true;
        cipherKey = 5687969182756003167L;
        cipherOffset = 27;
        forwardKeyFlag = true;
        cipherTable = new char[0];
    }

    /**
     * The provider key is handed to BridgeBase unchanged.
     */
    public MolocoAdapter(final String providerKey) {
        super(providerKey);
    }

    /**
     * Static entry point used by the first function handler. With the initial stateIndexAlt of 1
     * it sets stateIndex to (1 + 81) % 128 = 82 before delegating.
     */
    static Object callGetMolocoInstance() {
        int s = stateIndexAlt;
        stateIndex = (s + 81) % 128;
        int tmp = s + 81;
        tmp %= 2;
        Object result = getMolocoInstance();
        s = stateIndexAlt;
        stateIndex = (s + 23) % 128;
        int tmp2 = s + 23;
        boolean b = (tmp2 % 2 != 0);
        if (!b) {
            return result;
        }
        try {
            final int i = 8 / 0;
            return result;
        } catch (Throwable ex) {
            throw ex;
        }
    }

    @Override
    public final String getAdapterVersion() {
        int s = stateIndexAlt;
        stateIndex = (s + 53) % 128;
        int tmp = s + 53;
        boolean b = (tmp % 2 != 0);
        try {
            if (b) {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                // The carry passed to decryptString is the sign of the elapsed CPU time, which is
                // -1, 0 or 1; both branches on b run the same lookup.
                return ServiceContainer.getInstance().getRegistry().getClassField(BuildConfig.class, decryptString("", elapsedCpuTime < 0 ? -1 : ((elapsedCpuTime == 0) ? 0 : 1)).intern());
            }
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            return ServiceContainer.getInstance().getRegistry().getClassField(BuildConfig.class, decryptString("", elapsedCpuTime < 0 ? -1 : ((elapsedCpuTime == 0) ? 0 : 1)).intern());
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Advances stateIndexAlt from stateIndex (starting from 0 it becomes 83), then returns the
     * banner's current listener through getBannerListener.
     */
    static BannerAdShowListener callGetBannerListener(final Banner banner) {
        int s = stateIndex;
        stateIndexAlt = (s + 83) % 128;
        int tmp = s + 83;
        tmp %= 2;
        BannerAdShowListener result = getBannerListener(banner);
        s = stateIndex;
        stateIndexAlt = (s + 55) % 128;
        int tmp2 = s + 55;
        tmp2 %= 2;
        return result;
    }

    /**
     * Invoked by the third function handler; it delegates to setBannerListener, which replaces the
     * banner's listener, and advances the counters around the call.
     */
    static void callSetBannerListener(final Banner banner, final BannerAdShowListener bannerAdShowListener) {
        int s = stateIndex;
        stateIndexAlt = (s + 17) % 128;
        int tmp = s + 17;
        int rem = tmp % 2;
        setBannerListener(banner, bannerAdShowListener);
        s = stateIndexAlt;
        stateIndex = (s + 115) % 128;
        int tmp2 = s + 115;
        int rem2 = tmp2 % 2;
        boolean cond = (rem2 != 0);
        if (!cond) {
            return;
        }
        try {
            ((MolocoAdapter) null).superHashCode();
        } catch (Throwable error) {
            throw error;
        }
    }

    // Maps an encoded class key to the Moloco SDK class it stands for.
    @Override
    final Class findClass(final String s) {
        // Resolution happens in two stages. The hash code narrows the key to one candidate, and a
        // full equals against the decoded string rejects other keys that share that hash. The
        // second switch then maps the resulting index to a class, and -1 falls through to null.
        final int hashCode = s.hashCode();
        // n starts at 1, so the first case leaves it at 1 on a match, which resolves to
        // Moloco.class.
        int n = 1;
        switch (hashCode) {
            case -1984684559: {
                // getMaxVolume reports a positive value (1.0), so the sign term is 1 and the
                // decode offset is 128 - 1 = 127.
                float maxVolume = AudioTrack.getMaxVolume();
                if (s.equals(
                        decodeString(128 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), null, null, "").intern())) {
                    break;
                }
                n = -1;
                break;
            }
            case -1940439161:
                // Shifting right by 16 turns any fade duration under 65536 ms into 0, which gives
                // an offset of 127.
                if (s.equals(
                        decodeString(127 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), null, null, "").intern())) {
                    n = 0;
                    break;
                }
                n = -1;
                break;
            case -1921270373:
                if (s.equals(
                        decodeString(127 - (ViewConfiguration.getScrollDefaultDelay() >> 16), null, null, "").intern())) {
                    n = 18;
                    break;
                }
                n = -1;
                break;
            case -1483746188:
                if (s.equals(
                        decryptString("", -TextUtils.indexOf("", '0', 0)).intern())) {
                    int s2 = stateIndex;
                    stateIndexAlt = (s2 + 11) % 128;
                    int tmp = s2 + 11;
                    // The index depends on the counter's parity. With stateIndex 0 the sum 11 is
                    // odd and gives 3 (AdFormatType); an even sum gives 4 (AdShowListener).
                    n = ((tmp % 2 == 0) ? 4 : 3);
                    break;
                }
                n = -1;
                break;
            case -1473265726:
                if (s.equals(
                        decryptString("", 49 - AndroidCharacter.getMirror('0')).intern())) {
                    int s2 = stateIndexAlt;
                    stateIndex = (s2 + 67) % 128;
                    int tmp = s2 + 67;
                    n = ((tmp % 2 != 0) ? 95 : 6);
                    break;
                }
                n = -1;
                break;
            case -1435839138:
                if (s.equals(
                        decodeString((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 127, null, null, "").intern())) {
                    n = 8;
                    break;
                }
                n = -1;
                break;
            case -1413560652: {
                float minVolume = AudioTrack.getMinVolume();
                if (s.equals(
                        decryptString("", 1 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern())) {
                    n = 4;
                    break;
                }
                n = -1;
                break;
            }
            case -1323289850:
                if (s.equals(
                        decodeString(126 - ExpandableListView.getPackedPositionChild(0L), null, null, "").intern())) {
                    int s2 = stateIndexAlt;
                    stateIndex = (s2 + 51) % 128;
                    int tmp = s2 + 51;
                    int rem = tmp % 2;
                    // Only an even sum gives 17, which resolves to StaticAdActivity; the odd
                    // result 61 has no case in the second switch and yields null.
                    n = ((rem != 0) ? 61 : 17);
                    break;
                }
                n = -1;
                break;
            case -789262976:
                if (s.equals(
                        decryptString("", 1 - View.getDefaultSize(0, 0)).intern())) {
                    n = 16;
                    break;
                }
                n = -1;
                break;
            case -671875674:
                if (s.equals(
                        decryptString("", -16777215 - Color.rgb(0, 0, 0)).intern())) {
                    n = 11;
                    break;
                }
                n = -1;
                break;
            case -556413696:
                // Format 0 is unknown, so getBitsPerPixel returns -1 and the offset is 127.
                if (s.equals(
                        decodeString(ImageFormat.getBitsPerPixel(0) + 128, null, null, "").intern())) {
                    int s2 = stateIndexAlt;
                    stateIndex = (s2 + 13) % 128;
                    int tmp = s2 + 13;
                    n = ((tmp % 2 != 0) ? 103 : 10);
                    break;
                }
                n = -1;
                break;
            case -543102915:
                if (s.equals(
                        decodeString(127 - View.getDefaultSize(0, 0), null, null, "").intern())) {
                    // This case inverts the usual flow. A match sets n to 0, which is then turned
                    // into 12 (RewardedInterstitialAd); a mismatch leaves n at its initial 1,
                    // which becomes -1.
                    n = 0;
                }
                if (n != 0) {
                    n = -1;
                    break;
                }
                n = 12;
                break;
            case -517600968:
                if (s.equals(
                        decryptString("", 1 - TextUtils.getOffsetAfter("", 0)).intern())) {
                    int s2 = stateIndex;
                    stateIndexAlt = (s2 + 75) % 128;
                    int tmp = s2 + 75;
                    n = ((tmp % 2 != 0) ? 15 : 81);
                    break;
                }
                n = -1;
                break;
            case -316379660:
                if (s.equals(
                        decodeString(126 - TextUtils.lastIndexOf("", '0'), null, null, "").intern())) {
                    n = 2;
                    break;
                }
                n = -1;
                break;
            case 320151695:
                if (s.equals(
                        decryptString("", -TextUtils.lastIndexOf("", '0', 0)).intern())) {
                    int s2 = stateIndex;
                    stateIndexAlt = (s2 + 107) % 128;
                    int tmp = s2 + 107;
                    n = ((tmp % 2 == 0) ? 125 : 9);
                    break;
                }
                n = -1;
                break;
            case 664452134: {
                // complexToFloat(0) is 0.0, so its sign is 0 and the offset stays 127.
                float complexToFloat = TypedValue.complexToFloat(0);
                if (s.equals(
                        decodeString(127 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), null, null, "").intern())) {
                    n = 19;
                    break;
                }
                n = -1;
                break;
            }
            case 704479150:
                if (s.equals(
                        decryptString("", -TextUtils.lastIndexOf("", '0', 0, 0)).intern())) {
                    n = 13;
                    break;
                }
                n = -1;
                break;
            case 1395486086:
                if (s.equals(
                        decodeString((ViewConfiguration.getTouchSlop() >> 8) + 127, null, null, "").intern())) {
                    n = 14;
                    break;
                }
                n = -1;
                break;
            case 1928690944:
                if (s.equals(
                        decryptString("", Color.alpha(0) + 1).intern())) {
                    int s2 = stateIndex;
                    stateIndexAlt = (s2 + 87) % 128;
                    int tmp = s2 + 87;
                    n = ((tmp % 2 != 0) ? 7 : 80);
                    break;
                }
                n = -1;
                break;
            case 1982491468:
                if (s.equals(
                        decodeString(127 - ExpandableListView.getPackedPositionType(0L), null, null, "").intern())) {
                    n = 5;
                    break;
                }
                n = -1;
                break;
            default:
                n = -1;
                break;
        }
        // Several indices share a target class (for example 5 and 6 both give Banner), so
        // different keys can resolve to the same class; an unknown index returns null.
        switch (n) {
            case 0: {
                int s2 = stateIndex;
                stateIndexAlt = (s2 + 119) % 128;
                return MolocoInitParams.class;
            }
            case 1:
                return Moloco.class;
            case 2:
                return MolocoAd.class;
            case 3:
                return AdFormatType.class;
            case 4:
                return AdShowListener.class;
            case 5:
            case 6:
                return Banner.class;
            case 7:
                return BannerAdShowListener.class;
            case 8:
                return FullscreenAd.class;
            case 9: {
                int s2 = stateIndexAlt;
                stateIndex = (s2 + 79) % 128;
                int tmp = s2 + 79;
                if (tmp % 2 != 0) {
                    try {
                        int t = 80 / 0;
                        return InterstitialAd.class;
                    } catch (Throwable ex) {
                        throw ex;
                    }
                }
                return InterstitialAd.class;
            }
            case 10:
                return InterstitialAdShowListener.class;
            case 11:
                return MediationInfo.class;
            case 12:
                return RewardedInterstitialAd.class;
            case 13:
                return RewardedInterstitialAdShowListener.class;
            case 14:
            case 15:
                return MraidActivity.class;
            case 16:
            case 17:
                return StaticAdActivity.class;
            case 18:
            case 19: {
                int s2 = stateIndex;
                stateIndexAlt = (s2 + 47) % 128;
                return VastActivity.class;
            }
            default:
                return null;
        }
    }

    // Registers the bridged calls under their encoded names.
    @Override
    final Map<String, FunctionHandler> getFunctionHandlers() {
        // Builds a fresh map on each call with three handlers keyed by decoded names. Handlers
        // receive positional arguments in list order, and a wrong type or a short list surfaces as
        // ClassCastException or IndexOutOfBoundsException from the cast or the get.
        final Map<String, FunctionHandler> map = new HashMap<String, FunctionHandler>();
        map.put(decodeString(Gravity.getAbsoluteGravity(0, 0) + 127, null, null, "").intern(), new FunctionHandler() {
            @Override
            public final Object invoke(final List<Object> list, final CallContext callContext) {
                return callGetMolocoInstance();
            }
        });
        
        // Uptime is positive on a running device, so the sign term is 1 and the offset is 127.
        long uptimeMillis = SystemClock.uptimeMillis();
        map.put(decodeString(128-(uptimeMillis < 0 ? -1 : ((uptimeMillis == 0) ? 0 : 1)), null, null, "").intern(), new FunctionHandler() {
            @Override
            public final Object invoke(final List<Object> list, final CallContext callContext) {
                return callGetBannerListener((Banner) list.get(0));
            }
        });

        map.put(decryptString("",
            TextUtils.getCapsMode("", 0, 0) + 1).intern(), new FunctionHandler() {
            @Override
            public final Object invoke(final List<Object> list, final CallContext callContext) {
                // Argument 0 must be the Banner and argument 1 the listener. The handler always
                // returns null because the underlying call has no result.
                callSetBannerListener((Banner) list.get(0), (BannerAdShowListener) list.get(1));
                return null;
            }
        });
        int s3 = stateIndexAlt;
        stateIndex = (s3 + 109) % 128;
        int tmp3 = s3 + 109;
        s3 = tmp3 % 2;
        if (s3 != 0) {
            {
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable error) {
                    throw error;
                }
            }
        }
        return map;
    }
    
    /**
     * Returns the Moloco Kotlin object singleton as a plain Object so the bridge can hand it back
     * without exposing the type.
     */
    private static Object getMolocoInstance() {
        int s = stateIndexAlt;
        stateIndex = (s + 25) % 128;
        int tmp = s + 25;
        tmp %= 2;
        Moloco result = Moloco.INSTANCE;
        s = stateIndex;
        stateIndexAlt = (s + 31) % 128;
        int tmp2 = s + 31;
        tmp2 %= 2;
        if (tmp2 != 0) {
            return result;
        } else {
            try {
                int t = 76 / 0;
                return result;
            } catch (Throwable ex) {
                throw ex;
            }
        }
    }
    
    /**
     * Reads the listener currently attached to the banner. A null banner throws
     * NullPointerException at the call.
     */
    private static BannerAdShowListener getBannerListener(final Banner banner) {
        int s = stateIndex;
        stateIndexAlt = (s + 109) % 128;
        int tmp = s + 109;
        tmp %= 2;
        BannerAdShowListener result = banner.getAdShowListener();
        s = stateIndexAlt;
        stateIndex = (s + 21) % 128;
        int tmp2 = s + 21;
        tmp2 %= 2;
        return result;
    }
    
    /**
     * Replaces the banner's show listener with the supplied one, which may be the same listener
     * obtained earlier through getBannerListener.
     */
    private static void setBannerListener(final Banner banner, final BannerAdShowListener bannerAdShowListener) {
        int s = stateIndex;
        stateIndexAlt = (s + 19) % 128;
        int tmp = s + 19;
        int tmp2 = tmp % 2;
        banner.setAdShowListener(bannerAdShowListener);
        if (tmp2 == 0) {
            try {
                ((MolocoAdapter) null).superHashCode();
            } catch (Throwable error) {
                throw error;
            }
        }
        int s2 = stateIndex;
        int tmp3 = s2 + 5;
        stateIndexAlt = tmp3 % 128;
        tmp3 %= 2;
    }

    /**
     * Two passes. XorDecodeState.decodeChars first combines the input with cipherKey and the carry
     * into a buffer whose first four chars act as a header. Each later char is then XORed with
     * header char position % 4 and with (position - 4) * cipherKey. For position 5 that is header
     * char 1 and one times the key. The header is stripped from the returned string.
     */
    private static String decryptString(String data, int carry) {
        char[] buf = (data != null) ? data.toCharArray() : null;
        // position and offset are static fields of XorDecodeState, so without this lock concurrent
        // decodes would advance each other's loop index.
        synchronized (XorDecodeState.lock) {
            char[] result = XorDecodeState.decodeChars(cipherKey, buf, carry);
            XorDecodeState.position = 4;
            while ((XorDecodeState.position) < result.length) {
                XorDecodeState.offset = (XorDecodeState.position - 4);
                // The XOR is computed in long arithmetic and the cast keeps only the low 16 bits
                // as the new char.
                result[XorDecodeState.position] = (char)((int)result[XorDecodeState.position] ^ (int)result[(XorDecodeState.position) % 4] ^ (XorDecodeState.offset * cipherKey));
                XorDecodeState.position++;
            }
            return new String(result, 4, result.length - 4);
        }
    }

    /**
     * Under a lock, the method picks one source by the flags: techStr bytes, then dataStr chars,
     * then order ints. It walks that source from its last element to its first, turns each value
     * into a table index, and subtracts cipherOffset from the char found there. The output has the
     * same length as the source.
     */
    private static String decodeString(int op, String dataStr, int[] order, String techStr) {
        try {
            byte[] techBytes = (techStr != null) ? techStr.getBytes("") : null;
            char[] data = (dataStr != null) ? dataStr.toCharArray() : null;
            // TableDecodeState.length and index are shared static fields, so the lock keeps two
            // decodes from interleaving their loops.
            synchronized (TableDecodeState.lock) {
                String result = "";
                char[] table = cipherTable;
                int offset = cipherOffset;
                if (forwardKeyFlag) {
                    char[] output = new char[techBytes.length];
                    TableDecodeState.length = techBytes.length;
                    TableDecodeState.index = 0;
                    while (TableDecodeState.index < TableDecodeState.length) {
                        // Reading from the end reverses the order. The byte at the last position
                        // becomes output 0, at table index byte + op, so an op of 127 adds 127.
                        int shift = techBytes[(TableDecodeState.length - 1) - TableDecodeState.index] + op;
                        output[TableDecodeState.index] = (char)((int)table[shift] - offset);
                        TableDecodeState.index++;
                    }
                    return new String(output);
                } else if (reverseKeyFlag) {
                    char[] output = new char[data.length];
                    TableDecodeState.length = data.length;
                    TableDecodeState.index = 0;
                    while (TableDecodeState.index < TableDecodeState.length) {
                        // This branch and the next subtract op from the source value, whereas the
                        // techStr branch adds it.
                        int shift = data[(TableDecodeState.length - 1) - TableDecodeState.index] - op;
                        output[TableDecodeState.index] = (char)((int)table[shift] - offset);
                        TableDecodeState.index++;
                    }
                    return new String(output);
                } else {
                    char[] output = new char[order.length];
                    TableDecodeState.length = order.length;
                    TableDecodeState.index = 0;
                    while (TableDecodeState.index < TableDecodeState.length) {
                        int shift = order[(TableDecodeState.length - 1) - TableDecodeState.index] - op;
                        output[TableDecodeState.index] = (char)((int)table[shift] - offset);
                        TableDecodeState.index++;
                    }
                    result = new String(output);
                    return result;
                }
            }
        } catch (Throwable t) {
            // Any Throwable, including a checked encoding exception, leaves the method unwrapped
            // through rethrowUnchecked.
            throw rethrowUnchecked(t);
        }
    }

    /**
     * The cast to T is erased at runtime, so the original Throwable is thrown as-is without being
     * declared. The RuntimeException return type exists only so callers can write throw in front
     * of the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Returns the superclass hashCode, skipping any override that could be added in this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
