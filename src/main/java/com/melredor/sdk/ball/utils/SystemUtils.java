/*
 * Static helpers for Android windows: dp and pixel conversion, real screen size, status bar
 * height, drawing into the display cutout, and vendor notch checks done through reflection. One
 * Activity reference lives in a static field, written by setActivity and read by getActivity. The
 * vendor checks and setCenter catch every exception and return false or leave the params
 * unchanged.
 */
package com.melredor.sdk.ball.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

public class SystemUtils {

    /**
     * Shared by all callers; holds the Activity last passed to setActivity, or null before the
     * first call.
     */
    private static Activity currentActivity;

    /**
     * Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 =
     * 28.0, so 28 px.
     */
    public static int dip2px(Context context, float dpValue) {
        float density = (context.getResources().getDisplayMetrics()).density;
        return (int) (dpValue * density + 0.5F);
    }

    public static void enableDisplayCutoutMode(Window window) {
        // layoutInDisplayCutoutMode exists only from API 28; SHORT_EDGES lets
        // content extend into the cutout on the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(attributes);
        }

    }

    public static void enableDisplayCutoutMode(WindowManager.LayoutParams params) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

    }

    public static Activity getActivity() {
        return currentActivity;
    }

    /**
     * getRealMetrics reports the full display size, including areas covered by system bars, not
     * just the app's usable area.
     */
    public static int getMaxHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getMaxWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Looks up the platform dimen resource by name; returns 0 when context is null or the lookup
     * yields no identifier.
     */
    public static int getStatusBarHeight(Context context) {
        if (context != null) {
            int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (identifier > 0) {
                return context.getResources().getDimensionPixelSize(identifier);
            }
        }

        return 0;
    }

    /**
     * Loads the vendor class through the activity's class loader and calls hasNotchInScreen; any
     * failure, such as the class being absent, gives false.
     */
    public static boolean hwCutout(Activity activity) {
        try {
            Class notchUtil = activity.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            return (Boolean) notchUtil.getMethod("hasNotchInScreen").invoke(notchUtil);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isFlag(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Contexts that are not an Activity have no window
            // here, so they report false.
            return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
        } else {
            return false;
        }
    }

    public static boolean oppoCutout(Activity activity) {
        return activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * Inverse of dip2px, also rounded: 28 px at density 2.75 gives 10.18 + 0.5, cast to 10 dp.
     */
    public static int px2dip(Context context, float pxValue) {
        float density = (context.getResources().getDisplayMetrics()).density;
        return (int) (pxValue / density + 0.5F);
    }

    public static void setActivity(Activity activity) {
        currentActivity = activity;
    }

    /**
     * Reads the privateFlags field and the PRIVATE_FLAG_NO_MOVE_ANIMATION constant by reflection
     * and ORs that bit in; if either cannot be reached, the exception is dropped and params are
     * unchanged.
     */
    public static void setCenter(WindowManager.LayoutParams params) {
        try {
            Class paramsClass = Class.forName("android.view.WindowManager$LayoutParams");
            Field privateFlagsField = paramsClass.getField("privateFlags");
            int privateFlags = privateFlagsField.getInt(params);
            Field noMoveAnimationField = paramsClass.getField("PRIVATE_FLAG_NO_MOVE_ANIMATION");
            privateFlagsField.setInt(params, privateFlags | noMoveAnimationField.getInt(params));
        } catch (Exception e) {
        }

    }

    /**
     * Calls the feature check by reflection with the argument 32; any failure prints the stack
     * trace and returns false.
     */
    public static boolean vivoCutout(Activity activity) {
        try {
            Class featureClass = Class.forName("android.util.FtFeature");
            return (Boolean) featureClass.getMethod("isFeatureSupport", Integer.TYPE).invoke(featureClass, 32);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads the property with a default of 0, so the result is true only when it is present and
     * equals 1.
     */
    public static boolean xiaomiCutout(Activity activity) {
        try {
            Class propertiesClass = Class.forName("android.os.SystemProperties");
            return (Integer) propertiesClass.getMethod("getInt", String.class, Integer.TYPE).invoke(propertiesClass, "ro.miui.notch", 0) == 1;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
