/*
 * Static forwarder: every call returns the single MLSDK.getInstance() object.
 */
package com.melredor;

import com.melredor.sdk.MLSDK;

/**
 * SDK 对象的另一个名字：返回 SDK 自己的 MLSDK 实例
 */
public class MelreDorSDK {

    public static MLSDK getInstance() {
        return MLSDK.getInstance();
    }
}
