/*
 * Static password check.
 */
package com.ml.utils;

/**
 * The password rule of the hw sign-up and reset screens (message hw_yy_login_pass_toast).
 */
public class KoStringUtils {

    /**
     * 6 to 20 characters, ASCII letters and digits only.
     */
    public static boolean isPwdTrue(String pwd) {
        // matches tests the whole string: "abc123" passes, while "abc12" (too short) and "abc_123"
        // (an underscore) fail.
        return pwd != null && pwd.matches("[A-Za-z0-9]{6,20}");
    }
}
