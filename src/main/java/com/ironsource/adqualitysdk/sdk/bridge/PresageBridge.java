/*
 * Adapts the Presage and Ogury ad SDK to a generic bridge whose callers use string identifiers.
 * resolveClass turns an identifier into an SDK class, and getCommandHandlers maps command names to
 * small Invoker objects that call the private helpers below. getVersion and readSdkVersion report
 * the SDK version, trying reflection first and then a direct call. Every identifier and command
 * name is rebuilt at run time by decodeString or decryptString, which share static key fields and
 * keep their loop counters in lock-guarded state holders.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import com.ogury.sdk.Ogury;

import io.presage.Presage;
import io.presage.common.AdConfig;
import io.presage.common.PresageSdk;
import io.presage.common.network.models.RewardItem;
import io.presage.interstitial.InterstitialActivity;
import io.presage.interstitial.PresageInterstitial;
import io.presage.interstitial.PresageInterstitialCallback;
import io.presage.interstitial.optinvideo.PresageOptinVideo;
import io.presage.interstitial.optinvideo.PresageOptinVideoCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PresageBridge extends BridgeBase {
    public PresageBridge(String iden) {
        super(iden);
    }

    @Override
    final Class resolveClass(String iden) {
        int index = -1;
        // The hash switch picks a candidate quickly, and the equals check inside each case rules
        // out a different string with the same hash; anything unmatched leaves index at -1.
        switch (iden.hashCode()) {
            case -2101347995:
                if (iden.equals(decryptString("", ImageFormat.getBitsPerPixel(0) + 57288).intern())) {
                    index = 12;
                }
                break;
            case -1907784110:
                if (iden.equals(decryptString("", (ViewConfiguration.getTouchSlop() >> 8) + 55717).intern())) {
                    index = 9;
                }
                break;
            case -1704786309:
                if (iden.equals(decodeString(127 - Gravity.getAbsoluteGravity(0, 0), null, null, "").intern())) {
                    index = 1;
                }
                break;
            case -938422005:
                if (iden.equals(decryptString("", 52980 - TextUtils.lastIndexOf("", '0', 0, 0)).intern())) {
                    index = 6;
                }
                break;
            case -610604286:
                if (iden.equals(decryptString("", 13567 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern())) {
                    index = 11;
                }
                break;
            case -126768170:
                if (iden.equals(decodeString((ViewConfiguration.getWindowTouchSlop() >> 8) + 127, null, null, "").intern())) {
                    index = 0;
                }
                break;
            case 76142724:
                if (iden.equals(decodeString(127 - TextUtils.getTrimmedLength(""), null, null, "").intern())) {
                    index = 4;
                }
                break;
            case 698887547:
                if (iden.equals(decodeString((ViewConfiguration.getLongPressTimeout() >> 16) + 127, null, null, "").intern())) {
                    index = 7;
                }
                break;
            case 1067648736:
                if (iden.equals(decryptString("", View.resolveSizeAndState(0, 0, 0) + 2003).intern())) {
                    index = 8;
                }
                break;
            case 1346371759:
                if (iden.equals(decodeString(127 - View.combineMeasuredStates(0, 0), null, null, "").intern())) {
                    index = 5;
                }
                break;
            case 1871097647:
                if (iden.equals(decodeString(TextUtils.lastIndexOf("", '0') + 128, null, null, "").intern())) {
                    index = 3;
                }
                break;
            case 2109755994:
                if (iden.equals(decryptString("", 28807 - (ViewConfiguration.getEdgeSlop() >> 16)).intern())) {
                    index = 2;
                }
                break;
            case 2128976055:
                if (iden.equals(decryptString("", View.MeasureSpec.makeMeasureSpec(0, 0) + 13151).intern())) {
                    index = 10;
                }
                break;
            default:
                break;
        }
        // Cases 0 and 2 have no return and fall through, so two identifiers share each of the two
        // InterstitialActivity classes; index -1 reaches the final return null.
        switch (index) {
            case 0:

            case 1:
                return InterstitialActivity.class;

            case 2:

            case 3:
                return io.presage.interstitial.ui.InterstitialActivity.class;

            case 4:
                return Ogury.class;

            case 5:
                return Presage.class;

            case 6:
                return PresageSdk.class;

            case 7:
                return PresageInterstitial.class;

            case 8:
                return PresageInterstitialCallback.class;

            case 9:
                return PresageOptinVideo.class;

            case 10:
                return PresageOptinVideoCallback.class;

            case 11:
                return RewardItem.class;

            case 12:
                return AdConfig.class;
        }
        return null;
    }

    @Override
    final Map<String, Invoker> getCommandHandlers() {
        // A fresh map is built on every call, so callers may keep or change it without affecting
        // later calls.
        Map<String, Invoker> handlers = new HashMap<>();
        // Ignores its arguments and returns the SDK singleton.
        handlers.put(decodeString(TextUtils.lastIndexOf("", '0', 0, 0) + 128, null, null, "").intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                return getPresageInstance();
            }
        });
        // Expects at least two arguments, the interstitial and then its callback; fewer throw
        // IndexOutOfBoundsException and wrong types throw ClassCastException before the SDK is
        // touched.
        handlers.put(decodeString((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 127, null, null, "").intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                applyInterstitialCallback((PresageInterstitial) args.get(0), (PresageInterstitialCallback) args.get(1));
                return null;
            }
        });
        // Same argument contract as the interstitial handler, but for the opt-in video object and
        // its callback.
        handlers.put(decryptString("", 53051 - TextUtils.getTrimmedLength("")).intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                applyOptinVideoCallback((PresageOptinVideo) args.get(0), (PresageOptinVideoCallback) args.get(1));
                return null;
            }
        });
        return handlers;
    }

    /**
     * get actual sdk version
     */
    @Override
    public final String getVersion() {
        String v = readSdkVersion();
        // String.split treats the decoded separator as a regular expression, and only the part
        // before its first match is kept; if it never matches, the whole version string is
        // returned unchanged.
        return v != null ? v.split(decodeString((ViewConfiguration.getWindowTouchSlop() >> 8) + 127, null, null, "").intern())[0] : null;
    }

    @Override
    public final String readSdkVersion() {
        String version = null;

        try {
            // Looks up a no-argument static method by name and calls it with a null receiver. A
            // missing class or method, an exception inside the call, or a non-String result all
            // throw an Exception and lead to the fallback.
            version = (String) Class.forName(decodeString(126 - TextUtils.lastIndexOf("", '0', 0), null, null, "").intern())
                    .getMethod(decryptString("", Drawable.resolveOpacity(0, 0) + 51971).intern())
                    .invoke(null);
        } catch (Exception exception) {
            try {
                // Catching Throwable here also absorbs linkage errors when the SDK class is
                // absent, so the method then returns null instead of failing.
                version = PresageSdk.getAdsSdkVersion();
            } catch (Throwable ignore) {}
        }

        return version;
    }

    private static Presage getPresageInstance() {
        return Presage.getInstance();
    }

    private static void applyInterstitialCallback(PresageInterstitial dest, PresageInterstitialCallback callback) {
        dest.setInterstitialCallback(callback);
    }

    private static void applyOptinVideoCallback(PresageOptinVideo dest, PresageOptinVideoCallback callback) {
        dest.setOptinVideoCallback(callback);
    }

    /**
     * Key material read only by the two decoders; the boolean flags choose which input
     * decodeString reads.
     */
    private static long seed = 5136678821143264539L;
    private static char[] charTable = {};
    private static int xorKey = 269;
    private static boolean useByteKey = true;
    private static boolean useCharKey = true;

    // Decodes an obfuscated string by reverse lookup in the shared character table.
    private static String decodeString(int offset, String charSource, int[] codes, String byteSource) {
        try {
            // The byte, char and int inputs are all prepared up front, but only one of them is
            // read, in the order byte, char, int.
            byte[] bytes = (byte[]) (byteSource != null ? byteSource.getBytes("") : byteSource);
            char[] chars = (char[]) (charSource != null ? charSource.toCharArray() : charSource);
            String result;
            // The counters live in shared static fields, so the lock stops two threads from moving
            // the same index and length at once.
            synchronized (DecodeState.lock) {
                char[] table = charTable;
                int key = xorKey;
                if (useByteKey) {
                    char[] out = new char[DecodeState.length = bytes.length];
                    DecodeState.index = 0;
                    while (DecodeState.index < DecodeState.length) {
                        // Input is read from the end, so for a three-element input out[0] comes
                        // from element 2 and out[2] from element 0. Each element plus the offset
                        // selects a table entry, and the key is subtracted from it.
                        out[DecodeState.index] = (char) (table[bytes[DecodeState.length - 1 - DecodeState.index] + offset] - key);
                        DecodeState.index++;
                    }
                    return new String(out);
                }
                if (useCharKey) {
                    char[] out = new char[DecodeState.length = chars.length];
                    DecodeState.index = 0;
                    while (DecodeState.index < DecodeState.length) {
                        // The char and int paths subtract the offset where the byte path adds it;
                        // each works on its own input, so a caller's offset only fits one path.
                        out[DecodeState.index] = (char) (table[chars[DecodeState.length - 1 - DecodeState.index] - offset] - key);
                        DecodeState.index++;
                    }
                    return new String(out);
                }
                char[] out = new char[DecodeState.length = codes.length];
                DecodeState.index = 0;
                while (DecodeState.index < DecodeState.length) {
                    out[DecodeState.index] = (char) (table[codes[DecodeState.length - 1 - DecodeState.index] - offset] - key);
                    DecodeState.index++;
                }
                result = new String(out);
            }
            return result;
        } catch (Throwable thrown) {
            // Any failure, including a checked encoding exception, leaves as an unchecked throw
            // without a throws clause.
            throw rethrow(thrown);
        }
    }

    // Decodes an obfuscated string by XOR with the index-scaled key and the seed.
    private static String decryptString(String source, int key) {
        char[] chars = (char[]) (source != null ? source.toCharArray() : source);
        String result;
        // The key is written into shared state before the loop, so the lock must cover both the
        // write and the loop that reads it.
        synchronized (XorState.lock) {
            XorState.key = key;
            char[] out = new char[chars.length];
            XorState.index = 0;
            while (XorState.index < chars.length) {
                // Each char is XORed with index times key and then with the seed, and the casts
                // keep only the low 16 bits. With key 10, the char at index 2 is XORed with 20 and
                // then with the seed's low 16 bits; index 0 gets the seed alone.
                out[XorState.index] = (char) (int) (chars[XorState.index] ^ XorState.index * XorState.key ^ seed);
                XorState.index++;
            }
            result = new String(out);
        }
        return result;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure makes the cast to T unchecked, so checked exceptions pass through as they
        // are; the RuntimeException return type only lets callers write throw rethrow(t) to end a
        // method.
        throw (T) thrown;
    }
}
