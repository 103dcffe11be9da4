package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;
import android.text.TextUtils;

import com.vungle.ads.internal.network.VungleApiClient;

public abstract class SdkServiceSpec extends AdNetworkInfo {
    // Counters that drive the opaque branch predicates.
    private static int branchSeed = 1;
    private static int branchState;
    private static char key1 = '\uafbc';
    private static char key1b = '\u4460';
    private static char key2 = '\u456b';
    private static char key2b = '\u15b8';

    @Override
    public final String getSdkVersion() {
        int i = branchSeed + 97;
        branchState = i % 128;
        int i2 = i % 2;
        String intern = decode("", 6 - TextUtils.getOffsetBefore("", 0)).intern();
        int i3 = branchSeed + 117;
        branchState = i3 % 128;
        if (i3 % 2 == 0) {
            return intern;
        }
        try {
            int length = ((Object[]) null).length;
            return intern;
        } catch (Throwable th) {
            throw th;
        }
    }

    // Decodes a string stored as pairs of chars, 16 rounds per pair.
    private static String decode(String str, int i) {
        char[] charArray = (char[]) (str != null ? str.toCharArray() : str);
        String str2;
        synchronized (PairDecodeState.lock) {
            char[] cArr = new char[charArray.length];
            PairDecodeState.index = 0;
            char[] cArr2 = new char[2];
            while (PairDecodeState.index < charArray.length) {
                cArr2[0] = charArray[PairDecodeState.index];
                cArr2[1] = charArray[PairDecodeState.index + 1];
                int i2 = 58224;
                int i3 = 0;
                while (i3 < 16) {
                    cArr2[1] -= cArr2[0] + i2 ^ (cArr2[0] << 4) + key2b ^ (cArr2[0] >>> 5) + key1b;
                    cArr2[0] -= cArr2[1] + i2 ^ (cArr2[1] << 4) + key2 ^ (cArr2[1] >>> 5) + key1;
                    i3++;
                    i2 -= 40503;
                }
                cArr[PairDecodeState.index] = cArr2[0];
                cArr[PairDecodeState.index + 1] = cArr2[1];
                PairDecodeState.index += 2;
            }
            str2 = new String(cArr, 0, i);
        }
        return str2;
    }

    public static final class VungleAdsServiceSpec extends SdkServiceSpec {
        private static long xorKey = -8381485421427540531L;
        private static int branchState;
        private static int branchSeed = 1;

        @Override
        public final String getSdkName() {
            int i = branchSeed + 113;
            branchState = i % 128;
            int i2 = i % 2;
            String intern = decodeXor("", 53680 - TextUtils.lastIndexOf("", '0')).intern();
            int i3 = branchSeed + 111;
            branchState = i3 % 128;
            if (i3 % 2 != 0) {
                try {
                    int length = ((Object[]) null).length;
                    return intern;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return intern;
        }

        @Override
        public final Class getSdkClass() {
            int i = branchState + 65;
            int i2 = branchSeed = i % 128;
            int i3 = i % 2;
            Class<VungleApiClient> cls = VungleApiClient.class;
            int i4 = i2 + 11;
            branchState = i4 % 128;
            int i5 = i4 % 2;
            return cls;
        }

        @Override
        public final BridgeBase createInitializer() {
            VungleServiceProvider vungleServiceProvider = new VungleServiceProvider(getSdkVersion());
            int i = branchSeed + 3;
            branchState = i % 128;
            if (i % 2 == 0) {
                return vungleServiceProvider;
            }
            try {
                int length = ((Object[]) null).length;
                return vungleServiceProvider;
            } catch (Throwable th) {
                throw th;
            }
        }

        // Decodes a string by xoring each char with its index times the key.
        private static String decodeXor(String str, int key) {
            char[] charArray = (char[]) (str != null ? str.toCharArray() : str);
            String str2;
            synchronized (XorState.lock) {
                XorState.key = key;
                char[] cArr = new char[charArray.length];
                XorState.index = 0;
                while (XorState.index < charArray.length) {
                    cArr[XorState.index] = (char) (int) (charArray[XorState.index] ^ XorState.index * XorState.key ^ xorKey);
                    XorState.index++;
                }
                str2 = new String(cArr);
            }
            return str2;
        }
    }

    public static final class VungleWarrenServiceSpec extends SdkServiceSpec {
        private static int branchState;
        private static int branchSeed = 1;
        private static int maskInt;
        private static char maskChar = '\ue08c';
        private static long maskLong;

        @Override
        public final String getSdkName() {
            int i = branchSeed + 59;
            branchState = i % 128;
            int i2;
            char c;
            if (i % 2 == 0) {
                i2 = -139152758 - TextUtils.getTrimmedLength("");
                c = (char) (ImageFormat.getBitsPerPixel(0) + 1);
            } else {
                i2 = -139152758 / TextUtils.getTrimmedLength("");
                c = (char) (0 - ImageFormat.getBitsPerPixel(1));
            }
            return decodeMix("", i2, c, "\u0000\u0000\u0000\u0000", "").intern();
        }

        @Override
        public final Class getSdkClass() {
            int i = branchState + 55;
            int i2 = branchSeed = i % 128;
            int i3 = i % 2;
            Class<com.vungle.warren.VungleApiClient> cls = com.vungle.warren.VungleApiClient.class;
            int i4 = i2 + 89;
            branchState = i4 % 128;
            int i5 = i4 % 2;
            return cls;
        }

        @Override
        public final BridgeBase createInitializer() {
            VungleWarrenServiceProvider vungleWarrenServiceProvider = new VungleWarrenServiceProvider(decodeMix("", TextUtils.indexOf("", '0') + 1, (char) (28203 - TextUtils.lastIndexOf("", '0', 0)), "\u0000\u0000\u0000\u0000", "").intern());
            int i = branchSeed + 119;
            branchState = i % 128;
            int i2 = i % 2;
            return vungleWarrenServiceProvider;
        }

        // Decodes a string with a rolling multiply-with-carry key stream.
        private static String decodeMix(String encoded, int offset, char seedChar, String carryChars, String keyChars) {
            char[] keyArray = (char[]) (keyChars != null ? keyChars.toCharArray() : keyChars);
            char[] carryArray = (char[]) (carryChars != null ? carryChars.toCharArray() : carryChars);
            char[] encodedArray = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            String result;
            synchronized (MixState.lock) {
                char[] keys = (char[]) keyArray.clone();
                char[] carries = (char[]) carryArray.clone();
                keys[0] = (char) (seedChar ^ keys[0]);
                carries[2] += (char) offset;
                int length = encodedArray.length;
                char[] out = new char[length];
                MixState.index = 0;
                while (MixState.index < length) {
                    int i1 = (MixState.index + 2) % 4;
                    int i2 = (MixState.index + 3) % 4;
                    MixState.value = (char) ((keys[MixState.index % 4] * 32718 + carries[i1]) % 65535);
                    carries[i2] = (char) ((keys[i2] * 32718 + carries[i1]) / 65535);
                    keys[i2] = MixState.value;
                    int i3 = MixState.index;
                    char c1 = encodedArray[MixState.index];
                    out[i3] = (char) (int) (keys[i2] ^ c1 ^ maskLong ^ maskInt ^ maskChar);
                    MixState.index++;
                }
                result = new String(out);
            }
            return result;
        }
    }
}
