/*
 * Static forwarder to UMLUser.getInstance(), with no state of its own.
 */
package com.melredor;

import com.melredor.sdk.plugin.UMLUser;

/**
 * 用户接口：SDK 初始化的 UMLUser 实例的另一个名字
 */
public class MelreDorUser {

    public static UMLUser getInstance() {
        return UMLUser.getInstance();
    }
}
