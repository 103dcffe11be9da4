package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.maio.sdk.android.AdFullscreenActivity;
import jp.maio.sdk.android.HtmlBasedAdActivity;
import jp.maio.sdk.android.MaioAds;
import jp.maio.sdk.android.MaioAdsInstance;
import jp.maio.sdk.android.MaioAdsListener;
import jp.maio.sdk.android.MaioAdsListenerInterface;

public final class MaioSdkInfo extends BridgeBase {
    private static int flowCounter;
    private static char gridSize = '\u0006';
    private static int flowState = 1;
    private static char[] cipherTable = {};

    static void dispatchSetListener(MaioAdsListenerInterface listener) {
        int step = flowCounter + 95;
        flowState = step % 128;
        boolean odd = step % 2 != 0;
        setListener(listener);
        if (!odd) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public MaioSdkInfo(String name) {
        super(name);
    }

    @Override
    public final String getSdkVersion() {
        int step = flowState + 101;
        flowCounter = step % 128;
        String sdkVersion = MaioAds.getSdkVersion();
        int next = flowCounter + 3;
        flowState = next % 128;
        if (next % 2 == 0) {
            try {
                int unused = 85 / 0;
                return sdkVersion;
            } catch (Throwable e) {
                throw e;
            }
        }
        return sdkVersion;
    }

    @Override
    final Class findClass(String className) {
        int match = -1;
        switch (className.hashCode()) {
            case -1799290762:
                if (className.equals(decode((ViewConfiguration.getKeyRepeatDelay() >> 16) + 7,
                        (byte) (96 - Drawable.resolveOpacity(0, 0)), "").intern())) {
                    match = 0;
                }
                break;
            case -1455130644:
                if (className.equals(decode(40 - (android.os.Process.myTid() >> 22),
                        (byte) (86 - (ViewConfiguration.getJumpTapTimeout() >> 16)), "").intern())) {
                    int step = flowCounter + 45;
                    flowState = step % 128;
                    match = 2;
                }
                break;
            case -1303622385:
                if (className.equals(decode(72 - AndroidCharacter.getMirror('0'),
                        (byte) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 30), "").intern())) {
                    int step = flowCounter + 65;
                    flowState = step % 128;
                    match = 7;
                }
                break;
            case -1069735125: {
                int length = 15 - View.MeasureSpec.getSize(0);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (!className.equals(decode(length,
                        (byte) (Long.compare(globalActionKeyTimeout, 0L) + 104), "").intern())) {
                    break;
                }
                int step = flowState + 61;
                flowCounter = step % 128;
                if (step % 2 != 0) {
                    match = 3;
                    break;
                }
                match = 5;
                break;
            }
            case -278703286:
                if (className.equals(decode(15 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                        (byte) (79 - TextUtils.getOffsetAfter("", 0)), "").intern())) {
                    int step = flowState + 117;
                    flowCounter = step % 128;
                    match = 6;
                }
                break;
            case 357386522:
                if (className.equals(decode((ViewConfiguration.getDoubleTapTimeout() >> 16) + 19,
                        (byte) (57 - (ViewConfiguration.getTapTimeout() >> 16)), "").intern())) {
                    match = 3;
                }
                break;
            case 1819361677:
                if (className.equals(decode(20 - TextUtils.getTrimmedLength(""),
                        (byte) (Color.rgb(0, 0, 0) + 16777233), "").intern())) {
                    match = 1;
                }
                break;
            case 1914325723: {
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                if (className.equals(decode((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 39,
                        (byte) (Color.green(0) + 43), "").intern())) {
                    match = 4;
                }
                break;
            }
            default:
                break;
        }
        switch (match) {
            case 0:
                return MaioAds.class;
            case 1:
            case 2:
                return AdFullscreenActivity.class;
            case 3:
            case 4:
                return HtmlBasedAdActivity.class;
            case 5:
                return MaioAdsInstance.class;
            case 6:
                return MaioAdsListener.class;
            case 7:
                return MaioAdsListenerInterface.class;
            default:
                return null;
        }
    }

    @Override
    final Map<String, Invoker> getInvokers() {
        Map<String, Invoker> invokers = new HashMap<>();
        int length = KeyEvent.normalizeMetaState(0) + 18;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        invokers.put(decode(length, (byte) (Long.compare(elapsedRealtime, 0L) + 96), "").intern(),
                new Invoker() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                dispatchSetListener((MaioAdsListenerInterface) args.get(0));
                return null;
            }
        });
        int step = flowState + 9;
        flowCounter = step % 128;
        return invokers;
    }

    private static void setListener(MaioAdsListenerInterface listener) {
        int step = flowCounter + 121;
        flowState = step % 128;
        boolean odd = step % 2 != 0;
        MaioAds.setMaioAdsListener(listener);
        if (!odd) {
            try {
                ((MaioSdkInfo) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int next = flowState + 63;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            try {
                int unused = 49 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Decodes an obfuscated string by substituting character pairs through a square grid.
    private static String decode(int length, byte offset, String encoded) {
        char[] input = encoded != null ? encoded.toCharArray() : null;
        String result;
        synchronized (CipherState.lock) {
            char[] table = cipherTable;
            char size = gridSize;
            char[] output = new char[length];
            if (length % 2 != 0) {
                length--;
                output[length] = (char) (input[length] - offset);
            }
            if (length > 1) {
                CipherState.index = 0;
                while (CipherState.index < length) {
                    CipherState.first = input[CipherState.index];
                    CipherState.second = input[CipherState.index + 1];
                    if (CipherState.first == CipherState.second) {
                        output[CipherState.index] = (char) (CipherState.first - offset);
                        output[CipherState.index + 1] = (char) (CipherState.second - offset);
                    } else {
                        CipherState.firstRow = CipherState.first / size;
                        CipherState.firstColumn = CipherState.first % size;
                        CipherState.secondRow = CipherState.second / size;
                        CipherState.secondColumn = CipherState.second % size;
                        if (CipherState.firstColumn == CipherState.secondColumn) {
                            CipherState.firstRow = (CipherState.firstRow + size - 1) % size;
                            CipherState.secondRow = (CipherState.secondRow + size - 1) % size;
                            int firstPos = CipherState.firstRow * size + CipherState.firstColumn;
                            int secondPos = CipherState.secondRow * size + CipherState.secondColumn;
                            output[CipherState.index] = table[firstPos];
                            output[CipherState.index + 1] = table[secondPos];
                        } else if (CipherState.firstRow == CipherState.secondRow) {
                            CipherState.firstColumn = (CipherState.firstColumn + size - 1) % size;
                            CipherState.secondColumn = (CipherState.secondColumn + size - 1) % size;
                            int firstPos = CipherState.firstRow * size + CipherState.firstColumn;
                            int secondPos = CipherState.secondRow * size + CipherState.secondColumn;
                            output[CipherState.index] = table[firstPos];
                            output[CipherState.index + 1] = table[secondPos];
                        } else {
                            int firstPos = CipherState.firstRow * size + CipherState.secondColumn;
                            int secondPos = CipherState.secondRow * size + CipherState.firstColumn;
                            output[CipherState.index] = table[firstPos];
                            output[CipherState.index + 1] = table[secondPos];
                        }
                    }
                    CipherState.index += 2;
                }
            }
            result = new String(output);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
