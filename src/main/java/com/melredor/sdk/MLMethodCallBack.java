package com.melredor.sdk;

/**
 * The caller's callback for MLSDK.callMethod.
 */
public interface MLMethodCallBack {
}
