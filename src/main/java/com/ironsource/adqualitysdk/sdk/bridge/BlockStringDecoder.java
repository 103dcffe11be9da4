/*
 * Provides a bridge whose string value comes from a 16-round Feistel block routine over pairs of
 * ints, while its other overrides report enabled and valid, with no class and no entries. getValue
 * feeds decodeBlocks, which walks its input two ints at a time while holding BlockCipher.lock,
 * because the block state lives in static BlockCipher fields that every caller shares. Each method
 * also advances the static counter and rotationSeed fields mod 128 and picks its branch by their
 * parity.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class BlockStringDecoder extends BridgeBase {
    /**
     * Key schedule handed to decodeBlocks. Each call works on a clone, so the shared array itself
     * is never passed to BlockCipher.transformBlock. Entries 0 to 15 feed the rounds, and entries
     * 16 and 17 feed the final mixing step.
     */
    private static int[] blockKey = {};

    /**
     * Step values shared by all instances. Every update reduces them mod 128, so they stay in
     * 0..127; for example, getValue with counter 0 computes 37 and stores it in rotationSeed.
     */
    private static int counter = 0;
    private static int rotationSeed = 1;

    public BlockStringDecoder(String value) {
        super(value);
    }

    @Override
    public final String getValue() {
        int i = counter + 37;
        rotationSeed = i % 128;
        int i1 = i % 2;
        String obj = decodeBlocks(new int[0], (7 - TextUtils.indexOf("", "", 0, 0))).intern();
        int i2 = counter + 33;
        rotationSeed = i2 % 128;
        if (i2 % 2 != 0) {
            return obj;
        }
        throw null;
    }

    @Override
    final Class findClass(String name) {
        int i = counter + 69;
        int i1 = i % 128;
        rotationSeed = i1;
        if ((i % 2 == 0 ? 19 : '-') != '-') {
            try {
                int i3 = 32 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        i1 += 23;
        counter = i1 % 128;
        if (i1 % 2 != 0) {
            try {
                int i2 = 77 / 0;
                return null;
            } catch (Throwable th) {
                throw th;
            }
        }
        return null;
    }

    @Override
    final Map<String, BridgeBase.Handler2> getEntries() {
        int i = counter + 1;
        rotationSeed = i % 128;
        if (i % 2 != 0) {
            return new HashMap<>();
        }
        return new HashMap<>();
    }

    @Override
    public final boolean isEnabled() {
        boolean z;
        int i = rotationSeed;
        int i2 = i + 7;
        counter = i2 % 128;
        int i3 = i2 % 2;
        int i4 = i + 45;
        counter = i4 % 128;
        if (i4 % 2 == 0) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            return true;
        }
        try {
            int l = ((Object[]) null).length;
            return true;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public final boolean isValid() {
        int i = rotationSeed;
        int i2 = i + 81;
        counter = i2 % 128;
        int i3 = i2 % 2;
        int i4 = i + 55;
        counter = i4 % 128;
        int i5 = i4 % 2;
        return true;
    }

    /**
     * Treats each pair of ints as one 64-bit block and writes its four 16-bit chars at offset
     * index*2, so the pair at index 2 fills chars 4 to 7. The char array holds two chars per input
     * int, and endIndex then trims it.
     */
    private static String decodeBlocks(int[] data, int endIndex) {
        synchronized (BlockCipher.lock) {
            char[] states = new char[4];
            char[] revertedString = new char[(data.length << 1)];
            int[] tempKey = (int[]) blockKey.clone();
            BlockCipher.index = 0;
            while (true) {
                boolean z = BlockCipher.index >= data.length;
                if (z) {
                    return new String(revertedString, 0, endIndex);
                }
                // Splitting each int into high and low chars and rejoining them rebuilds the same
                // 32-bit value: 0x00410042 gives chars 0x0041 and 0x0042, and left becomes
                // 0x00410042 again.
                states[0] = (char) (data[BlockCipher.index] >> 16);
                states[1] = (char) data[BlockCipher.index];
                states[2] = (char) (data[BlockCipher.index + 1] >> 16);
                states[3] = (char) data[BlockCipher.index + 1];
                BlockCipher.left = (states[0] << 16) + states[1];
                BlockCipher.right = (states[2] << 16) + states[3];
                BlockCipher.transformBlock(tempKey);
                // Sixteen rounds, swapping the halves after each one.
                for (int round = 0; round < 16; round++) {
                    BlockCipher.right = BlockCipher.roundFunction(BlockCipher.left ^= tempKey[round]) ^ BlockCipher.right;
                    int temp = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = temp;
                }
                // Undoes the swap made by the last loop round, then mixes in subkeys 16 and 17.
                int temp2 = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = temp2;
                BlockCipher.right = temp2 ^ tempKey[16];
                BlockCipher.left = (BlockCipher.left) ^ tempKey[17];
                int leftTemp = BlockCipher.left;
                int rightTemp = BlockCipher.right;
                // Unsigned shifts split the halves into chars without sign extension.
                states[0] = (char) (BlockCipher.left >>> 16);
                states[1] = (char) BlockCipher.left;
                states[2] = (char) (BlockCipher.right >>> 16);
                states[3] = (char) BlockCipher.right;
                BlockCipher.transformBlock(tempKey);
                revertedString[BlockCipher.index << 1] = states[0];
                revertedString[(BlockCipher.index << 1) + 1] = states[1];
                revertedString[(BlockCipher.index << 1) + 2] = states[2];
                revertedString[(BlockCipher.index << 1) + 3] = states[3];
                BlockCipher.index += 2;
            }
        }
    }
}
