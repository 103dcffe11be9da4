/*
 * Implements a comparison rule in which test reports negative ints as true, and builds the
 * operator symbol by decoding two fixed ints. decodeInts runs a 16-round Feistel network over
 * pairs of 32-bit words with an 18-entry subkey table. It keeps its working halves and index in
 * static fields of BlockCipher, so it holds BlockCipher.lock for the whole decode. Each pair of
 * ints becomes four chars, and the result is cut to the requested length. cursor's parity selects
 * a branch in test, and guard is rewritten on each call within 0..127.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.AndroidCharacter;

public final class TeaStringDecoder extends ComparisonExpression {
    private static int cursor;
    private static int guard = 1;
    /**
     * Holds 18 subkeys. keys[0..15] are XORed into the left half, one per round, and keys[16] and
     * keys[17] are XORed into the output halves.
     */
    private static int[] keyTable = {-1186978647, -476259052, -1458415603,
            344177526, 881162179, 200875563, 227991177, -1967798659,
            -1252224066, -726523376, -901259607, -1852958550, -1465556894,
            -834299527, -748811432, -550697464, 852799433, -313560591};

    public TeaStringDecoder(Expression expression, Expression expression2,
                            SourcePosition source) {
        super(expression, expression2, source);
    }

    @Override
    final boolean test(int i) {
        int start = cursor;
        int next = start + 5;
        guard = next % 128;
        if (next % 2 != 0) {
            // On this branch a negative argument returns true, while zero and positive values fall
            // through to false.
            if (i < 0) {
                return true;
            }
        } else {
            int flag;
            try {
                int x = 39 / 0;
                flag = i < 0 ? 24 : 0;
            } catch (Throwable th) {
                throw th;
            }
            if (flag == 24) {
                return true;
            }
        }
        start += 123;
        guard = start % 128;
        int r1 = start % 2;
        return false;
    }

    @Override
    public final String getSymbol() {
        int step = cursor + 65;
        guard = step % 128;
        int r1 = step % 2;
        int[] encoded = new int[2];
        encoded[0] = -1355599876;
        encoded[1] = 976644479;
        // '0' has no mirrored form, so getMirror returns it unchanged (48). The length is 49 - 48
        // = 1, keeping only the first of the four decoded chars.
        String s = decodeInts(encoded, 49 - AndroidCharacter.getMirror('0')).intern();
        int step2 = cursor + 65;
        guard = step2 % 128;
        int r2 = step2 % 2;
        return s;
    }

    private static String decodeInts(int[] ints, int length) {
        int[] keys;
        String str;
        synchronized (BlockCipher.lock) {
            char[] intBuffer = new char[4];

            // Each input int yields two chars. ints must have an even length, because each pass
            // also reads ints[index + 1].
            char[] out = new char[ints.length << 1];
            // Works on a copy, so whatever transformBlock does to keys leaves keyTable unchanged
            // for later calls.
            keys = keyTable.clone();

            BlockCipher.index = 0;
            while (BlockCipher.index < ints.length) {

                // Splits each int into its high and low 16 bits, and because char is unsigned, (hi
                // << 16) + lo rebuilds the int exactly. For example, -1 gives 0xFFFF and 0xFFFF,
                // then -65536 + 65535 = -1.
                intBuffer[0] = (char) (ints[BlockCipher.index] >> 0x10);
                intBuffer[1] = (char) (ints[BlockCipher.index]);
                intBuffer[2] = (char) (ints[BlockCipher.index + 1] >> 0x10);
                intBuffer[3] = (char) (ints[BlockCipher.index + 1]);
                BlockCipher.left = (intBuffer[0] << 0x10) + (intBuffer[1]);
                BlockCipher.right = (intBuffer[2] << 0x10) + (intBuffer[3]);
                BlockCipher.transformBlock(keys);
                int i;
                for (i = 0; i < 16; i++) {
                    BlockCipher.left = BlockCipher.left ^ keys[i];
                    // Each round XORs a subkey into left, mixes roundFunction(left) into right,
                    // then swaps the halves.
                    BlockCipher.right = BlockCipher.roundFunction(BlockCipher.left) ^ BlockCipher.right;
                    int tmp = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = tmp;
                }
                // Undoes the swap from the last round before the final two subkeys are applied.
                int nextW = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = nextW;
                BlockCipher.right = BlockCipher.right ^ keys[16];
                BlockCipher.left = BlockCipher.left ^ keys[17];

                int left = BlockCipher.left;
                int right = BlockCipher.right;
                intBuffer[0] = (char) (BlockCipher.left >>> 0x10);
                intBuffer[1] = (char) (BlockCipher.left);
                intBuffer[2] = (char) (BlockCipher.right >>> 0x10);
                intBuffer[3] = (char) (BlockCipher.right);
                BlockCipher.transformBlock(keys);
                // A pass at index k, which steps by 2, writes chars 2k to 2k+3. For example, index
                // 2 fills out[4..7].
                out[BlockCipher.index << 1] = intBuffer[0];
                out[(BlockCipher.index << 1) + 1] = intBuffer[1];
                out[(BlockCipher.index << 1) + 2] = intBuffer[2];
                out[(BlockCipher.index << 1) + 3] = intBuffer[3];

                BlockCipher.index += 2;
            }
            // Only the first length chars are kept, so length must not exceed twice the number of
            // ints.
            str = new String(out, 0, length);
        }
        return str;
    }
}
