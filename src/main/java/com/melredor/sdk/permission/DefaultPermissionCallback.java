/*
 * A fallback PermissionCallback that only logs a grant or a refusal under PermissionManager's tag,
 * for requests that need no handling of their own.
 */
package com.melredor.sdk.permission;

import android.util.Log;

/**
 * 这是一个默认的权限确认回调接口，在申请权限的时候可以直接使用，免去定义一个该接口的对象
 */
final class DefaultPermissionCallback
        implements PermissionCallback {
    public final void permissionGranted() {

        Log.d(PermissionManager.TAG, "权限申请成功");
    }

    public final void permissionRefused() {

        Log.d(PermissionManager.TAG, "权限申请失败");


    }
}
