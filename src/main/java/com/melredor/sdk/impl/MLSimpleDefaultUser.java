package com.melredor.sdk.impl;

import com.melredor.sdk.MLSDK;
import com.melredor.sdk.MLUserAdapter;

/**
 * The user plugin used when the settings name none: a login fails at once.
 */
public class MLSimpleDefaultUser extends MLUserAdapter {
    @Override
    public void login() {
        MLSDK.getInstance().onResult(5, "login fail: no user plugin");
    }
}
