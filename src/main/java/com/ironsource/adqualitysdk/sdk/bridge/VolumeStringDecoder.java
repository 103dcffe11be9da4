package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.view.ViewConfiguration;

public final class VolumeStringDecoder extends ComparisonExpression {
    private static int shift = 1;
    private static int phase = 1;
    private static int guard;

    public VolumeStringDecoder(Expression leftExpression,
                               Expression rightExpression, SourcePosition source) {
        super(leftExpression, rightExpression, source);
    }

    @Override
    final boolean test(int n) {
        if (n <= 0) {
            int step = guard + 123;
            phase = step % 128;
            int r1 = step % 2;
            return true;
        }
        int step = phase + 15;
        guard = step % 128;
        if (step % 2 != 0) {
            try {
                ((VolumeStringDecoder) null).baseHashCode();
                return false;
            } catch (Throwable th) {
                throw th;
            }
        }
        return false;
    }

    @Override
    public final String getSymbol() {
        int step = phase + 95;
        guard = step % 128;
        int r1 = step % 2;
        int rotation = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 2;
        int length = 2 - (ViewConfiguration.getScrollBarSize() >> 8);
        float minVolume = AudioTrack.getMinVolume();
        String decrypted = decryptRotated("\u0001\u0000",
                rotation,
                length,
                true,
                (minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1) + 61
        );
        String str = decrypted.intern();
        int step2 = guard + 89;
        phase = step2 % 128;
        if (step2 % 2 != 0) {
            return str;
        }
        try {
            ((VolumeStringDecoder) null).baseHashCode();
            return str;
        } catch (Throwable th) {
            throw th;
        }
    }

    private static String decryptRotated(String str, int rotation, int chunksize,
                                         boolean reverse, int offset) {
        String result;
        char[] chars = (char[]) (str != null ? str.toCharArray() : str);
        synchronized (DecodeBuffer.lock) {
            char[] res = new char[chunksize];

            DecodeBuffer.index = 0;
            while (DecodeBuffer.index < chunksize) {
                DecodeBuffer.current = chars[DecodeBuffer.index];
                res[DecodeBuffer.index] = (char) (DecodeBuffer.current + offset);
                res[DecodeBuffer.index] -= shift;
                ++DecodeBuffer.index;
            }
            if (rotation > 0) {
                char[] tmp = new char[chunksize];
                DecodeBuffer.rotation = rotation;
                System.arraycopy(res, 0, tmp, 0, chunksize);
                System.arraycopy(tmp, 0, res, chunksize - DecodeBuffer.rotation, DecodeBuffer.rotation);
                System.arraycopy(tmp, DecodeBuffer.rotation, res, 0, chunksize - DecodeBuffer.rotation);
            }

            if (reverse) {
                char[] tmp = new char[chunksize];
                DecodeBuffer.index = 0;

                while (DecodeBuffer.index < chunksize) {
                    tmp[DecodeBuffer.index] = res[chunksize - DecodeBuffer.index - 1];
                    ++DecodeBuffer.index;
                }

                res = tmp;
            }

            result = new String(res);
        }
        return result;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
