/*
 * Static helpers that derive device identifiers from the platform and from the MLSDK singleton.
 * They cover a composite id built from Build field lengths, the OAID and the advertising id, the
 * IMEI or MEID chosen by API level, and the first non-loopback IPv4 address. getDefaultId reads
 * its context, channel and app id from MLSDK.getInstance(). Most methods swallow errors and return
 * null or an empty string instead of throwing.
 */
package com.melredor.sdk.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.melredor.sdk.MLSDK;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class PhoneIUtils {
    private static final String TAG = PhoneIUtils.class.getSimpleName();

    public static String getDefaultId() {
        // Appends each field's length modulo 10 after "35", giving a 15-character string. For
        // example, a BOARD of 7 characters contributes the digit 7.
        String deviceCode = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10);
        boolean hasAdId = true;
        String oAid = MLSDK.getInstance().getOtherOAID();
        // A missing OAID, or one equal to the fixed placeholder string, is replaced by a fresh
        // random uppercase UUID, so in that case the result differs on every call.
        if (StringUtils.isNullorEmpty(oAid) || oAid.equals("00000000-0000-0000-0000-000000000000")) {
            oAid = UUID.randomUUID().toString().toUpperCase();
        }
        String adID = MLSDK.getInstance().getAdVertisingID(MLSDK.getInstance().getContext());
        int appID = MLSDK.getInstance().getAppID();
        // The advertising id counts only when it is longer than 12 characters and is not the
        // placeholder, because its last 12 characters are used below. A 36-character UUID, for
        // example, contributes its final 12 characters.
        if (StringUtils.isNullorEmpty(adID) || adID.equals("00000000-0000-0000-0000-000000000000") || adID.length() <= 12) {
            hasAdId = false;
        }
        // App ids above 61046 get an MD5 instead of the raw id: of channel plus OAID, or of
        // channel plus deviceCode plus the ad-id tail when an ad id exists. Lower app ids return
        // the OAID itself, or deviceCode followed by the ad-id tail.
        if (appID > 61046) {
            String oaidMd5 = MD5.getMd5Str(MLSDK.getInstance().getCurrChannel() + oAid);
            if (hasAdId) {
                oaidMd5 = MD5.getMd5Str(MLSDK.getInstance().getCurrChannel() + deviceCode + adID.substring(adID.length() - 12));
            }
            return oaidMd5;
        } else if (!hasAdId) {
            return oAid;
        } else {
            return deviceCode + adID.substring(adID.length() - 12);
        }
    }

    /**
     * Picks the source by API level. Below M it uses getDeviceId and ignores the slot. From M up
     * to, but not including, O it reads system properties first. From O on it uses getImei with a
     * MEID fallback. deviceId is the SIM slot index.
     */
    public static String getIMEI(Context ctx, int deviceId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return getImeiOrMeid(ctx);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return getImeiAndroidM(ctx, deviceId);
        } else {
            return getIMEIAndroidO(ctx, deviceId);
        }
    }

    public static String getIMEIAndroidO(Context ctx, int deviceId) {
        try {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception, such as a SecurityException when the phone permission is missing, is
            // swallowed, and the method returns null.
            String imei = tm.getImei(deviceId);//IMEI

            // An empty IMEI falls back to getMeid, which can itself be null.
            if (TextUtils.isEmpty(imei)) {
                Log.e(TAG, "Meid：" + tm.getMeid());
                return (tm.getMeid());//MEID号
            } else {
                return imei;
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Walks interfaces and addresses in enumeration order and returns the first non-loopback IPv4
     * address. IPv6 addresses are skipped, and "" is returned when nothing matches or anything
     * throws.
     */
    public static String getIPAddress() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress().toUpperCase();
                        boolean isIPv4 = addr instanceof Inet4Address;
                        if (isIPv4)
                            return sAddr;
                    }
                }
            }
        } catch (Exception ex) {
        }
        return "";
    }

    public static String getImeiAndroidM(Context ctx, int deviceId) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = "";
        try {
            // SystemProperties is reached through reflection; the property can hold a
            // comma-separated list with one entry per slot.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            String gsm = (String) (get.invoke(null, "ril.gsm.imei", ""));
            get.invoke(null, "ril.cdma.meid", "");
            if (!TextUtils.isEmpty(gsm)) {
                String[] imeiArray = gsm.split(",");
                if (imeiArray != null && imeiArray.length > 0) {
                    // With several entries, deviceId picks one: "111,222" with deviceId 1 gives
                    // "222". A single entry is returned whatever the slot.
                    if (imeiArray.length > 1) {
                        imei = imeiArray[deviceId];
                    } else {
                        imei = imeiArray[0];
                    }
                } else {
                    imei = tm.getDeviceId(deviceId);
                }
            } else {
                // An empty property falls back to TelephonyManager.getDeviceId for the slot.
                imei = tm.getDeviceId(deviceId);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // Stays "" when a reflection step fails; those exceptions are only printed.
        return imei;
    }

    public static String getImeiOrMeid(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            return telephonyManager.getDeviceId();
        } else {
            return null;
        }
    }
}
