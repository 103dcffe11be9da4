/*
 * Pairs the permissions asked for with the callback to notify, under an int code taken from a
 * shared counter. Because equality and hashing use only that code, a request can be found again
 * from the bare code.
 */
package com.melredor.sdk.permission;

import java.util.ArrayList;

/**
 * A pending permission request. Each new request gets the next request code (0..65535, as
 * ActivityCompat allows); requests are equal when their codes are.
 */
public class PermissionRequest {
    /**
     * Shared by every thread that builds requests, so it is read and advanced only under the class
     * lock. It holds the code the next request will get.
     */
    private static int nextRequestCode = 0;

    private final int requestCode;
    private ArrayList permissions;
    private PermissionCallback permissionCallback;

    public PermissionRequest(ArrayList permissions, PermissionCallback permissionCallback) {
        synchronized (PermissionRequest.class) {
            this.requestCode = nextRequestCode;
            // Masking with 0xFFFF keeps the counter in 0..65535: after 65535 the next code is 0,
            // so a code comes back only after 65536 requests.
            nextRequestCode = (nextRequestCode + 1) & 0xFFFF;
        }
        this.permissions = permissions;
        this.permissionCallback = permissionCallback;
    }

    /**
     * A key for finding the pending request with this code.
     */
    public PermissionRequest(int requestCode) {
        // Permissions and callback stay null here, so such a key serves only equals and hashCode
        // lookups.
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public PermissionCallback getPermissionCallback() {
        return permissionCallback;
    }

    @Override
    public boolean equals(Object o) {
        // Only the code is compared, in step with hashCode, so a key built from a code matches the
        // stored request in a hash set or map.
        return o instanceof PermissionRequest && ((PermissionRequest) o).requestCode == requestCode;
    }

    @Override
    public int hashCode() {
        return requestCode;
    }
}
