/*
 * Static helpers shared by SDK screens: key and channel getters, a global fast-click guard, a view
 * snapshot, the real display size, and saving a bitmap to the gallery. Each getter starts from
 * MLSDK's own value and replaces it only when the matching "Ext_" SDK parameter is present and
 * usable. The MSG_ constants are distinct codes in two ranges, 10–22 and 2004–2008.
 */
package com.ml.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.melredor.sdk.MLSDK;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class HWSdkUtils {
    public static final int MSG_TOASTMAKE = 10;
    public static final int MSG_SHOWLOADING = 11;
    public static final int MSG_HIDELOADING = 12;
    public static final int MSG_LOGINFINISH = 13;
    public static final int MSG_LEFTTIME = 14;
    public static final int MSG_REGISTFINISH = 15;
    public static final int MSG_GETVCODEFINISH = 16;
    public static final int MSG_SETPWFINISH = 17;
    public static final int MSG_RETPWFINISH = 18;
    public static final int MSG_REALNAMEFINISH = 19;
    public static final int MSG_GUESTREGISTFINISH = 20;
    public static final int MSG_CHECKVCODEFINISH = 21;
    public static final int MSG_BINDWFINISH = 22;

    public static final int MSG_XLKSELECTFINISH = 2004;
    public static final int MSG_FROMFORGETACTIVITY = 2005;
    public static final int MSG_FROMSIGNUPACTIVITY = 2006;
    public static final int MSG_GOOGLEQUESTLOGIN = 2007;
    public static final int MSG_FACEBOOKQUESTLOGIN = 2008;

    /**
     * Linear search with equals over a list view of arr; a null arr throws.
     */
    public static boolean useList(String[] arr, String targetValue) {
        return Arrays.asList(arr).contains(targetValue);
    }

    /**
     * If an "Ext_URL" parameter begins with "http", the key comes from the cache entry
     * "ext_publicKey" instead of MLSDK's public key.
     */
    public static String getPublicKey() {
        String key = MLSDK.getInstance().getPublicKey();
        if(MLSDK.getInstance().getSDKParams() != null && MLSDK.getInstance().getSDKParams().contains("Ext_URL")){
            String ext_Url = MLSDK.getInstance().getSDKParams().getString("Ext_URL");
            if(ext_Url.startsWith("http")){
                key = MLSDK.getInstance().getCache("ext_publicKey");
            }
        }
        return key;
    }

    /**
     * A non-null "Ext_APPKEY" parameter replaces MLSDK's app key.
     */
    public static String getAppKey() {
        String key = MLSDK.getInstance().getAppKey();
        if(MLSDK.getInstance().getSDKParams() != null && MLSDK.getInstance().getSDKParams().contains("Ext_APPKEY")){
            String ext_APPKEY = MLSDK.getInstance().getSDKParams().getString("Ext_APPKEY");
            if(ext_APPKEY != null){
                key = ext_APPKEY;
            }
        }
        return key;
    }

    /**
     * A nonzero "Ext_Channel" wins: a base of 3 with Ext_Channel 0 gives 3, and with Ext_Channel 7
     * gives 7.
     */
    public static int getCurrChannel() {
        int channel = MLSDK.getInstance().getCurrChannel();
        if(MLSDK.getInstance().getSDKParams() != null && MLSDK.getInstance().getSDKParams().contains("Ext_Channel")){
            int ext_ch = MLSDK.getInstance().getSDKParams().getInt("Ext_Channel");
            if(ext_ch != 0){
                channel = ext_ch;
            }
        }
        return channel;
    }

    /**
     * True exactly when getCurrChannel would use the Ext_Channel override.
     */
    public static boolean isContainsChild() {
        if(MLSDK.getInstance().getSDKParams() != null && MLSDK.getInstance().getSDKParams().contains("Ext_Channel")){
            int ext_ch = MLSDK.getInstance().getSDKParams().getInt("Ext_Channel");
            if(ext_ch != 0){
                return true;
            }
        }
        return false;
    }

    /**
     * Static and shared by every caller, so a tap on one button can mark a tap on another as fast.
     */
    public static long lastClickTime;
    public static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Returns true when called less than 500 ms after the previous call. The timestamp updates
     * even on fast calls, so taps every 300 ms keep returning true; the very first call compares
     * against 0 and returns false.
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }

    /**
     * Forces the drawing cache on with a transparent background, first discarding a cache built
     * with another background. It copies the cached bitmap, because destroyDrawingCache frees it,
     * then restores the view's settings. Returns null if no cache could be built.
     */
    public static Bitmap getViewBitmap(View v) {
        v.clearFocus();
        v.setPressed(false);

        boolean willNotCache = v.willNotCacheDrawing();
        v.setWillNotCacheDrawing(false);
        v.setDrawingCacheEnabled(true);

        // Reset the drawing cache background color to fully transparent
        // for the duration of this operation
        int color = v.getDrawingCacheBackgroundColor();
        v.setDrawingCacheBackgroundColor(0);

        if (color != 0) {
            v.destroyDrawingCache();
        }
        v.buildDrawingCache();
        Bitmap cacheBitmap = v.getDrawingCache();
        if (cacheBitmap == null) {
            return null;
        }

        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

        v.destroyDrawingCache();
        v.setWillNotCacheDrawing(willNotCache);
        v.setDrawingCacheBackgroundColor(color);

        return bitmap;
    }

    /**
     * getRealMetrics reports the full physical display in pixels, system bars included.
     */
    public static int getMaxHeight(Context c) {
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }
    public static int getMaxWidth(Context c) {
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm.widthPixels;
    }

    // 通知其他应用更新相册(根据路径)
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(context.getExternalFilesDir(null), "MLUserPic");
        // Creates only the last directory level, inside the app-specific external files directory.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // A millisecond timestamp gives each save its own name; the JPEG is written at quality
        // 100.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        // Write failures are only printed, and the gallery steps below still run on the missing or
        // partial file.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 其次把文件插入到系统图库
        try {
            // insertImage copies the file into MediaStore as a new gallery entry; the broadcast
            // then asks the media scanner to index the file's path.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
    }
}
