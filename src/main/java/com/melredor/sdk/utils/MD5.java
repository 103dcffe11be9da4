/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as lowercase hex; if MD5 is
 * unavailable, the input is returned unchanged.
 */
package com.melredor.sdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    public static String getMd5Str(String text) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] mdBytes = messageDigest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder buffer = new StringBuilder();
            for (byte mdByte : mdBytes) {
                // 把每一个byte 做一个与运算 0xff;
                int a = mdByte & 0xff;
                // 把它转换为16进制的字符串
                String hex = Integer.toHexString(a);
                // toHexString drops the leading zero, so 0x0a gives "a" and is padded to "0a",
                // keeping 32 characters for 16 bytes.
                if (hex.length() == 1) { //补位
                    buffer.append('0');
                }
                buffer.append(hex);
            }
            return buffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return text;
    }

}
