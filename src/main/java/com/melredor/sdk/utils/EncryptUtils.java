/*
 * Hashes a string's UTF-8 bytes with MessageDigest and returns the digest as lowercase hex. Null
 * or blank input, or any exception while hashing, gives null.
 */
package com.melredor.sdk.utils;

import java.security.MessageDigest;

public class EncryptUtils {
    private static String digest(String string, String type) {
        if (string == null || string.trim().length() == 0) {
            return null;
        }
        // A blank algorithm name falls back to MD5.
        if (type.trim().length() == 0) {
            type = "MD5";
        }
        String value = null;
        try {
            MessageDigest mdigest = MessageDigest.getInstance(type);
            mdigest.reset();
            mdigest.update(string.getBytes("UTF-8"));
            byte[] bytes = mdigest.digest();
            StringBuilder ret = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                // OR-ing with 256 forces three hex digits, and substring keeps the last two
                // zero-padded. Byte 0x0A gives 266, then "10a", then "0a".
                ret.append(Integer.toHexString((bytes[i] & 255) | 256).substring(1, 3));
            }
            value = ret.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String md5(String string) {
        return digest(string, "md5");
    }

    public static String sha(String string) {
        return digest(string, "sha");
    }
}
