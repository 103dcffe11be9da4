package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.View;

public final class ModuloNumberOperator extends ArithmeticExpression {
    private static long longKey;
    private static int phase;
    private static int intKey = -1176992204;
    private static char charKey;
    private static int guard = 1;

    public ModuloNumberOperator(Expression leftExpression,
                                Expression rightExpression, SourcePosition source) {
        super(leftExpression, rightExpression, source);
    }

    @Override
    public final Number apply(Number left, Number right) {
        if (!(left instanceof Double) && !(right instanceof Double)) {
            if (!(left instanceof Long)) {
                int step = phase + 23;
                guard = step % 128;
                int r1 = step % 2;
                if (!(right instanceof Long)) {
                    return left.intValue() % right.intValue();
                }
            }
            return left.longValue() % right.longValue();
        }
        Double a = left.doubleValue() % right.doubleValue();
        int step = phase + 47;
        guard = step % 128;
        if (step % 2 == 0) {
            try {
                int x = 0x54 / 0;
                return a;
            } catch (Throwable th) {
                throw th;
            }
        }
        return a;
    }

    @Override
    public final String getSymbol() {
        int step = guard + 79;
        phase = step % 128;
        String str;
        if ((step % 2 != 0 ? 0x12 : 0x33) != 0x33) {
            str = decryptWithKeys("\u9292",
                    1954238289 - TextUtils.getCapsMode("", 0, 1),
                    (char) (19321 % View.combineMeasuredStates(0x1, 0x1)),
                    "\u0000\u0000\u0000\u0000",
                    "\u519c\u7b4f\u1474\uda5a").intern();
        } else {
            str = decryptWithKeys("\u9292",
                    TextUtils.getCapsMode("", 0, 0x0) + 1954238289,
                    (char) (23060 - View.combineMeasuredStates(0x0, 0x0)),
                    "\u0000\u0000\u0000\u0000",
                    "\u519c\u7b4f\u1474\uda5a").intern();
        }
        return str;
    }

    private static String decryptWithKeys(String encrypted, int key1,
                                          char key2, String part1, String part2) {
        char[] keyChars = (char[]) (part2 != null ? part2.toCharArray() : part2);
        char[] blockChars = (char[]) (part1 != null ? part1.toCharArray() : part1);
        char[] dataChars = (char[]) (encrypted != null ? encrypted.toCharArray() : encrypted);
        String decrypted;
        synchronized (CipherState.lock) {

            char[] blockMod = (char[]) keyChars.clone();
            char[] dataMod = (char[]) blockChars.clone();
            blockMod[0] = (char) (key2 ^ blockMod[0]);
            dataMod[2] += (char) key1;
            char[] out = new char[dataChars.length];

            CipherState.counter = 0;
            while (CipherState.counter < dataChars.length) {
                int idx2 = (CipherState.counter + 2) % 0x4;
                int idx3 = (CipherState.counter + 3) % 0x4;

                CipherState.value = (char) ((blockMod[CipherState.counter % 0x4] * 0x7fce + dataMod[idx2]) % 0xffff);
                dataMod[idx3] = (char) ((blockMod[idx3] * 0x7fce + dataMod[idx2]) / 0xffff);

                blockMod[idx3] = CipherState.value;
                int temp3 = (int) (blockMod[idx3] ^ dataChars[CipherState.counter] ^ longKey ^ intKey ^ charKey);

                out[CipherState.counter] = (char) temp3;
                CipherState.counter += 1;
            }
            decrypted = new String(out);
        }
        return decrypted;
    }
}
