/*
 * Answers device and app queries from static state seeded by setMainActivity: audio outputs,
 * version info, locale country, notch detection and a short vibration. Notch detection tries the
 * platform cutout API first, then vendor probes chosen by the lowercased manufacturer name.
 * Vibration replays a vibrator and effect built once in setMainActivity, each time on a fresh
 * thread.
 */
package com.dream.studio;

import android.app.Activity;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.LocaleList;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import java.lang.reflect.Method;
import java.util.Locale;

public class DeviceUtils {
	private static String TAG = "DeviceUtils";
	public static final int VIVO_FILLET = 8;
	public static final int VIVO_NOTCH = 32;
	/**
	 * Set only by setMainActivity; read without a null check by the audio, version, notch and
	 * low-end queries.
	 */
	private static Activity sActivity;
	private static VibrationEffect sLightEffect;
	private static VibrationEffect sHeavyEffect;
	private static VibrationEffect sMediumEffect;
	private static Vibrator sVibrator;

	/**
	 * Joins three build fields with underscores, e.g. brand b, device d and model m give b_d_m.
	 */
	public static String getDeviceModel() {
		String model = "";
		model = android.os.Build.BRAND + "_" + android.os.Build.DEVICE
				+ "_" + android.os.Build.MODEL;
		Log.d(TAG, "getDeviceModel model = " + model);
		return model;
	}

	public static void setMainActivity(Activity activity) {
		Log.d(TAG, "getDeviceModel model = 1");
		sActivity = activity;
		// The vibrator and effect are created only on API 26+ and only on the first call; later
		// calls replace the activity but keep the first vibrator.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			if (sVibrator == null) {
				sVibrator = (Vibrator) sActivity.getSystemService(Context.VIBRATOR_SERVICE);
				// Huawei gets a 30 ms pulse at full amplitude (255); other makers get 10 ms at
				// amplitude 1, the lowest nonzero level.
				if (DeviceUtils.getManufacturer().equals("huawei")) {
					sLightEffect = VibrationEffect.createOneShot(30, VibrationEffect.MAX_AMPLITUDE);
				} else {
					sLightEffect = VibrationEffect.createOneShot(10, 1);
				}
			}
		}
	}
	
	public static String getUDID() {
		Log.d(TAG, "getDeviceModel model = 2");
		return "";
	}

	public static boolean isOnWiredHeadphones() {
		AudioManager audioManager = (AudioManager)sActivity.getSystemService(Context.AUDIO_SERVICE);
		if (audioManager == null) {
			return false;
		}
		// On API 23+ this scans every output device for a wired headphone or headset type; older
		// releases fall back to the AudioManager flag.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
			for(AudioDeviceInfo device : devices){
				if (device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
					return true;
				}
			}
		} else {
			if (audioManager.isWiredHeadsetOn()) {
				return true;
			}
		}
		return false;
	}
	public static boolean isOnWirelessHeadphones() {
		AudioManager audioManager = (AudioManager)sActivity.getSystemService(Context.AUDIO_SERVICE);
		if (audioManager == null) {
			return false;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
			for(AudioDeviceInfo device : devices){
				if (device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP || device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
					return true;
				}
			}
		} else {
			if (audioManager.isBluetoothA2dpOn() || audioManager.isBluetoothScoOn()) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Returns -1 when the package lookup throws, so callers can tell a failure from a real code.
	 */
	public static int getVersionCode() {
		int versionCode = -1;
		try {
			versionCode = sActivity.getPackageManager().getPackageInfo(sActivity.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
		return versionCode;
	}
	public static String getVersionName() {
		String versionName = "";
		try {
			versionName = sActivity.getPackageManager().getPackageInfo(sActivity.getPackageName(), 0).versionName;
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
		return versionName;
	}
	public static String getPackageName() {
		String packageName = "";
		try {
			packageName = sActivity.getPackageManager().getPackageInfo(sActivity.getPackageName(), 0).packageName;
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
		return packageName;
	}

	public static String getManufacturer() {
		return Build.MANUFACTURER.toLowerCase();
	}

	public static boolean isNotchScreen() {
		View decorView = sActivity.getWindow().getDecorView(); //get root view
		// Root insets are null until the view is attached, so an early call skips the cutout check
		// and relies on the vendor probes below.
		if (decorView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			WindowInsets windowInsets = decorView.getRootWindowInsets(); //获取rootWindowInsets
			if (windowInsets != null) {
				DisplayCutout displayCutout = windowInsets.getDisplayCutout(); //获取displayCutout
				if (displayCutout != null) {
					return true;
				}
			}
		}
		// Names are compared lowercased, matching getManufacturer; an unknown maker yields false.
		String manufacturer = DeviceUtils.getManufacturer();
		if (manufacturer.equals("")) {
			return false;
		}
		if (manufacturer.equals("huawei")) {
			return isNotchScreen_huawei();
		}
		if (manufacturer.equals("xiaomi")) {
			return isNotchScreen_xiaomi();
		}
		if (manufacturer.equals("oppo")) {
			return isNotchScreen_oppo();
		}
		if (manufacturer.equals("vivo")) {
			return isNotchScreen_vivo();
		}
		return false;
	}

	/**
	 * Reads the hidden SystemProperties.getInt through reflection with a default of 0; only a
	 * value of exactly 1 counts as a notch, and any reflection failure returns false.
	 */
	public static boolean isNotchScreen_xiaomi() {
		try {
			Class<?> mClassType = Class.forName("android.os.SystemProperties");
			Method getMethod = mClassType.getMethod("getInt", new Class<?>[] {
					String.class, int.class });
			int hasNotchInScreen = ((Integer) getMethod.invoke(mClassType,
					new Object[] { "ro.miui.notch", 0 })).intValue();
			return hasNotchInScreen == 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	
	/**
	 * Loads the vendor utility through the activity's class loader; any failure, including the
	 * class being absent, is swallowed and leaves false.
	 */
	public static boolean isNotchScreen_huawei() {
		boolean ret = false;
		try {
			ClassLoader classLoader = sActivity.getClassLoader();
			Class<?> HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
			Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
			ret = (boolean)get.invoke(HwNotchSizeUtil);
		} catch (Exception e) {
		}
		return ret;
	}

	public static boolean isNotchScreen_oppo() {
        boolean ret = sActivity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        return ret;
    }
	
	/**
	 * Passes VIVO_NOTCH (32) to the vendor feature check; errors print a stack trace and return
	 * false.
	 */
	public static boolean isNotchScreen_vivo() {
		try {
			Class<?> FtFeature = Class.forName("android.util.FtFeature");
			Method method = FtFeature.getMethod("isFeatureSupport", int.class);
			boolean ret = (boolean)method.invoke(FtFeature, DeviceUtils.VIVO_NOTCH);
			return ret;
		} catch (Exception e) {
            e.printStackTrace();
		}
		return false;
	}

	/**
	 * Each call starts a new thread; nothing happens unless setMainActivity created the vibrator.
	 */
	public static void vibrateWithType(int type) {
		if (sVibrator != null) {
			new DoVibrator().start();
		}
	}
	public static boolean isLowEndMachine() {
		// True when the level reported by MisUtils.judgeDeviceLevel is below 1.
		return MisUtils.judgeDeviceLevel(sActivity) < 1;
	}
	public static String getCountryCode() {
		Locale locale;
		// API 24+ uses the first entry of the user's locale list; the country may be empty when
		// that locale has no region.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			locale = LocaleList.getDefault().get(0);
		} else {
			locale = Locale.getDefault();
		}
        String country = locale.getCountry();
        return country;
	}

	static class DoVibrator extends Thread {

		@Override
		public void run() {
			super.run();
			// Repeats the API 26 check because sLightEffect is set, and VibrationEffect exists,
			// only from that level.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				sVibrator.vibrate(sLightEffect);
			}
		}
	}

}
