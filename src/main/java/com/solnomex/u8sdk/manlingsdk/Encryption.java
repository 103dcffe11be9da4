/*
 * Obscures strings by XOR-ing each char with the key, repeated cyclically, and Base64-encoding the
 * result; decrypt undoes the two steps in reverse order.
 */
package com.solnomex.u8sdk.manlingsdk;

import android.util.Base64;

import javax.annotation.Nonnull;

/**
 * 对称可逆异或加密 + Base64
 * @attention 注意：这不安全!!! 如果对安全性要求比较高的语境中请切勿使用
 */
final class Encryption {

    @Nonnull
    static String decrypt(@Nonnull String msg, @Nonnull String key) {
        return xor(new String(Base64.decode(msg, Base64.DEFAULT)), key);
    }

    @Nonnull
    static String encrypt(@Nonnull String msg, @Nonnull String key) {
        return new String(Base64.encode(xor(msg, key).getBytes(), Base64.DEFAULT));
    }

    @Nonnull
    private static String xor(@Nonnull String msg, @Nonnull String key) {
        // Char i uses key char i % keyLen, so with a 3-char key char 4 uses key char 1. The key
        // must be non-empty, since a zero keyLen makes the modulo throw ArithmeticException.
        final char[] msgCharList = msg.toCharArray();
        final int msgLen = msgCharList.length;

        final char[] keyCharList = key.toCharArray();
        final int keyLen = keyCharList.length;

        final char[] encryptionCharList = new char[msgLen];
        for (int i = 0; i < msgLen; i++) {
            encryptionCharList[i] = (char) (msgCharList[i] ^ keyCharList[i % keyLen]);
        }

        return new String(encryptionCharList);
    }
}
