/*
 * Checks that PermissionManager gives each request its own request code and delivers each answer
 * once, to the callback of the matching request. Answers go straight to onRequestPermissionResult
 * out of order, with one repeated and one from a cancelled dialog. The callbacks log what they
 * receive.
 */
package com.melredor.sdk.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {

    @Test
    public void eachRequestGetsItsOwnCodeAndItsAnswerOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> answers = new ArrayList<>();
        PermissionManager.askForPermission(activity, Manifest.permission.READ_PHONE_STATE, callback(answers, "phone"));
        // Robolectric's shadow records the request code each request was made with.
        int first = shadowOf(activity).getLastRequestedPermission().requestCode;
        PermissionManager.askForPermission(activity, Manifest.permission.POST_NOTIFICATIONS, callback(answers, "push"));
        int second = shadowOf(activity).getLastRequestedPermission().requestCode;

        // No permission names are passed with the results, only the request code and the grant
        // results.
        String[] none = {};
        PermissionManager.onRequestPermissionResult(second, none, new int[]{PackageManager.PERMISSION_DENIED});
        PermissionManager.onRequestPermissionResult(first, none, new int[]{PackageManager.PERMISSION_GRANTED});
        // This repeated answer for the first request adds nothing, so "phone granted" appears only
        // once.
        PermissionManager.onRequestPermissionResult(first, none, new int[]{PackageManager.PERMISSION_GRANTED});
        PermissionManager.askForPermission(activity, Manifest.permission.CAMERA, callback(answers, "camera"));
        // a cancelled dialog answers with empty arrays
        PermissionManager.onRequestPermissionResult(shadowOf(activity).getLastRequestedPermission().requestCode, none, new int[0]);
        // Answers are logged in delivery order, not request order, so push comes first because it
        // was answered first.
        assertEquals("[push refused, phone granted, camera refused]", answers.toString());
    }

    /**
     * Each callback writes its name and its outcome into the shared list.
     */
    private static PermissionCallback callback(final List<String> answers, final String name) {
        return new PermissionCallback() {
            public void permissionGranted() {
                answers.add(name + " granted");
            }

            public void permissionRefused() {
                answers.add(name + " refused");
            }
        };
    }
}
