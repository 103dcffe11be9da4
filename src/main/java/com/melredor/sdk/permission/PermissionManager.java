/*
 * Requests Android runtime permissions and routes each answer back to its callback.
 * askForPermission calls the callback at once when every permission is already held. Otherwise it
 * queues a PermissionRequest in the shared static pendingRequests list and asks the system using
 * that request's code. The host must pass the system's answer to onRequestPermissionResult, which
 * finds the queued request by code, calls granted or refused, and removes it. requestPermission is
 * a shortcut that asks for phone-state access on the MLSDK activity and uses the logging default
 * callback.
 */
package com.melredor.sdk.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.melredor.sdk.MLSDK;

import java.util.ArrayList;
import java.util.Arrays;

public class PermissionManager {

    static final String TAG = "PermissionManager";

    private static ArrayList pendingRequests = new ArrayList(); // 申请权限请求列表

    private static PermissionCallback defaultCallback = new DefaultPermissionCallback(); // 默认的权限确认回调接口，通过这个可以快速获取权限

    public static void askForPermission(Activity activity, String permission, PermissionCallback permissionCallback) {
        askForPermission(activity, new String[]{permission}, permissionCallback);
    }

    public static void askForPermission(Activity activity, String[] permissionNames, PermissionCallback permissionCallback) {
        // A null callback ends the call before any check or request, so nothing is asked.
        if (permissionCallback == null) {
            return;
        }
        if (hasPermission(activity, permissionNames)) { // 如果已经拥有权限，则直接调用回调函数
            permissionCallback.permissionGranted();
            return;
        }
        // The queued entry keeps a list built from the names plus the callback; its request code
        // is what ties the system's answer back to this entry.
        PermissionRequest permissionRequest = new PermissionRequest(new ArrayList(Arrays.asList(permissionNames)), permissionCallback); // 创建需要申请的权限请求
        pendingRequests.add(permissionRequest);
        ActivityCompat.requestPermissions(activity, permissionNames, permissionRequest.getRequestCode());
    }

    public static boolean checkBasePermission(Activity activity) {
        if (activity == null) {
            Log.e(TAG,"activity is null");
        }
        // Below API 23, permissions are granted at install, so there is nothing to check. A null
        // activity is only logged above; on newer versions checkPermission then throws.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (!checkPermission(activity, Manifest.permission.READ_PHONE_STATE)) {
            return false;
        }
        return true;
    }

    public static boolean checkPermission(Activity activity, String permission) {
        if (activity == null) {
            throw new RuntimeException("permission context is null");
        }
        return ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns true for an empty array; stops at the first permission that is not granted.
     */
    public static boolean hasPermission(Activity activity, String[] permissionNames) { // 是否有该权限
        for (String permission : permissionNames) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // The probe built from the code alone is matched with equals against the queued entries;
        // an unknown code does nothing.
        PermissionRequest objectPermissionRequest = new PermissionRequest(requestCode);
        if (pendingRequests.contains(objectPermissionRequest)) {
            PermissionRequest permissionRequest = (PermissionRequest) pendingRequests.get(pendingRequests.indexOf(objectPermissionRequest));
            if (permissionRequest.getPermissionCallback() != null) {
                // An empty grantResults array, as after a cancelled dialog, counts as refused.
                if (grantResults.length > 0 && verifyPermissions(grantResults)) {
                    permissionRequest.getPermissionCallback().permissionGranted();
                } else {
                    permissionRequest.getPermissionCallback().permissionRefused();
                }
            }
            // The entry is removed whether or not a callback ran, so it is answered at most once.
            pendingRequests.remove(objectPermissionRequest);
        }
    }
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
    public static void requestPermission(){
        // The answer reaches the default callback only through onRequestPermissionResult, which
        // then just logs it.
        askForPermission(MLSDK.getInstance().getContext(), new String[]{
                Manifest.permission.READ_PHONE_STATE
        }, defaultCallback);
    }
    /**
     * Returns true for an empty array, which is why the caller checks the length first.
     */
    public static boolean verifyPermissions(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
