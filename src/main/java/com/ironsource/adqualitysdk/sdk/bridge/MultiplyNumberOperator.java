package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.ViewConfiguration;

public final class MultiplyNumberOperator extends ArithmeticExpression {
    private static int phase = 1;
    private static int guard;
    private static int shift = 0x3a;

    public MultiplyNumberOperator(Expression leftExpression,
                                  Expression rightExpression, SourcePosition source) {
        super(leftExpression, rightExpression, source);
    }

    @Override
    public final Number apply(Number left, Number right) {
        if (!(left instanceof Double)) {
            int step = phase + 125;
            int next = step % 128;
            guard = next;
            if (step % 2 != 0) {
                boolean flag2 = right instanceof Double;
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
                if (flag2) {
                    return left.doubleValue() * right.doubleValue();
                }
            } else if (right instanceof Double) {
                return left.doubleValue() * right.doubleValue();
            }

            if (!(left instanceof Long)) {
                next += 43;
                phase = next % 128;
                if (next % 2 == 0) {
                    boolean isLong = right instanceof Long;
                    int flag;
                    try {
                        int x = 97 / 0;
                        flag = isLong ? 0xf : 0xa;
                    } catch (Throwable th) {
                        throw th;
                    }
                    if (flag != 0xa) {
                        return left.longValue() * right.longValue();
                    }
                } else if (right instanceof Long) {
                    return left.longValue() * right.longValue();
                }
                Integer c = left.intValue() * right.intValue();
                int step2 = phase + 63;
                guard = step2 % 128;
                int r1 = step2 % 2;
                return c;
            }
            return left.longValue() * right.longValue();
        }
        return left.doubleValue() * right.doubleValue();
    }

    @Override
    public final String getSymbol() {
        int step = phase + 65;
        guard = step % 128;
        String decrypted = step % 2 != 0
                ? decryptRotated("\u0000", 0 % (ViewConfiguration.getScrollDefaultDelay() >> 7),
                0 >>> ViewConfiguration.getKeyRepeatTimeout() + 82, true,
                35 >>> TextUtils.indexOf("", "", 0))
                : decryptRotated("\u0000", 1 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                1 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), false,
                TextUtils.indexOf("", "", 0) + 100);
        return decrypted.intern();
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

}
