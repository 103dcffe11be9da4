/*
 * Describes one SDK to the bridge: its name, its entry class, its version, and an initializer
 * built from that version. The name and version strings are rebuilt at run time by XOR-decoding a
 * slice of a static char table. The arguments to that decoding come from platform calls, and for
 * getSdkName they are chosen by the parity of shared static counters. The methods share no
 * instance state; only those static counters and the decoding lock are shared.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.drawable.Drawable;
import android.os.Process;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

public final class SdkInfo extends AdNetworkInfo {
    /**
     * Static counters that calls rewrite modulo 128; their parity only chooses among branches.
     */
    private static int state;
    private static int counter = 1;
    private static char[] alphabet = {};
    /**
     * Multiplied by each output position to form that position's XOR mask.
     */
    private static long key = 5545411445356962878L;

    @Override
    public final String getSdkName() {
        int i = state + 45;
        counter = i % 128;
        char c;
        int length;
        int start;
        if ((i % 2 == 0 ? 0 : 1) != 0) {
            c = (char) (26203 - (ViewConfiguration.getFadingEdgeLength() >> 16));
            float complexToFloat = TypedValue.complexToFloat(0);
            length = 51 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
            start = Process.myPid() >> 22;
        } else {
            c = (char) (2264 >> ViewConfiguration.getFadingEdgeLength() - 12);
            float complexToFloat = TypedValue.complexToFloat(1);
            length = 32 >>> (complexToFloat > 1.0F ? 1 : complexToFloat == 1.0F ? 0 : -1);
            start = Process.myPid() >>> 24;
        }
        return decodeChars(c, length, start).intern();
    }

    @Override
    public final Class getSdkClass() {
        int i = counter + 103;
        state = i % 128;
        if ((i % 2 != 0 ? 88 : 36) != 36) {
            try {
                ((SdkInfo) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        int i1 = counter + 35;
        state = i1 % 128;
        if ((i1 % 2 != 0 ? 1 : 0) != 0) {
            try {
                ((SdkInfo) null).superHashCode();
                return IronSourceAdQuality.class;
            } catch (Throwable th) {
                throw th;
            }
        }
        return IronSourceAdQuality.class;
    }

    @Override
    public final BridgeBase createInitializer() {
        BridgeBase xorStringDecoder = new XorStringDecoder(getSdkVersion());
        int i = counter + 23;
        state = i % 128;
        int i1 = i % 2;
        return xorStringDecoder;
    }

    @Override
    public final String getSdkVersion() {
        int i = state + 79;
        counter = i % 128;
        int i1 = i % 2;
        String str = decodeChars((char) Drawable.resolveOpacity(0, 0), 11 - View.MeasureSpec.getMode(0),
                51 - View.MeasureSpec.getMode(0)).intern();
        int i2 = state + 79;
        counter = i2 % 128;
        if ((i2 % 2 != 0 ? 9 : 51) != 9) {
            try {
                int i3 = 17 / 0;
                return str;
            } catch (Throwable th) {
                throw th;
            }
        }
        return str;
    }

    // XORs a slice of the alphabet with a position-scaled key and the given char.
    private static String decodeChars(char c, int i, int i2) {
        String result;
        // BlockState.index is a static field shared across calls, so the loop must run under this
        // lock.
        synchronized (BlockState.lock) {
            char[] cArr = new char[i];
            BlockState.index = 0;
            while (BlockState.index < i) {
                // Output k is alphabet[k+i2] XOR (k*key) XOR c, cut down to 16 bits by the char
                // cast; at k = 0 the key term is 0. The slice from i2 to i2+i must lie inside
                // alphabet.
                cArr[BlockState.index] = (char) (int) ((((long) alphabet[BlockState.index + i2]) ^ (((long) BlockState.index) * key)) ^ ((long) c));
                BlockState.index++;
            }
            result = new String(cArr);
        }
        return result;
    }

    // Invoked on a null receiver to raise a NullPointerException on purpose.
    private int superHashCode() {
        return super.hashCode();
    }
}
