/*
 * JNI binding whose only method is native.
 */
package com.solnomex.account;

/**
 * Request signing, done by the native library MLFunc (loaded by MLSDK, Login and LoginActivity).
 */
public class MLFunc {

    static {
        // Runs when the class is first used, so the library is loaded before any native call.
        System.loadLibrary("MLFunc");
    }

    /** Returns the lowercase hex MD5 of the UTF-8 bytes of text. */
    public static native String getSolnomexSign(String text);
}
