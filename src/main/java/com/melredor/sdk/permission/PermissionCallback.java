/*
 * Callback interface through which a permission request reports its outcome, with separate methods
 * for a grant and a refusal.
 */
package com.melredor.sdk.permission;

/**
 * Told once whether the permissions of a request were granted.
 */
public interface PermissionCallback {
    void permissionGranted();

    void permissionRefused();
}
