/*
 * Static string check shared by the SDK's code.
 */
package com.melredor.sdk.utils;

public class StringUtils {
    /**
     * True for null and for "".
     */
    public static boolean isNullorEmpty(String str) {
        // Whitespace counts as content, so " " gives false.
        return str == null || str.length() == 0;
    }
}
