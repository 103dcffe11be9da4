/*
 * Static helpers that read device, network, package, asset and clipboard data from the Context or
 * Activity passed in, with no shared state between calls. Device identifiers include the Android
 * ID, a derived UUID and the MAC address. Assets can be read as plain text, a properties file or a
 * sectioned JSON file, and a channel name can be taken from an APK entry name. Many methods catch
 * their own exceptions and return "", null or a fixed default rather than throwing, so callers
 * must check results.
 */
package com.melredor.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.melredor.sdk.log.Log;
import com.melredor.sdk.utils.MLUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONObject;

public class MLSDKTools {
	// 获取网络类型
	public static String GetNetworkType(Context context) {
		if (context == null) {
			return "";
		}
		// This is also the result when no connected network exists or the network is neither Wi-Fi
		// nor mobile, so "wifi" does not prove a connection.
		String networkType = "wifi";
		// When MLUtils.isSupport is true, the lookup is skipped and lower-case "wifi" is returned,
		// while a real Wi-Fi connection gives upper-case "WIFI".
		if (MLUtils.isSupport(context)) {
			return "wifi";
		}
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if ((networkInfo != null) && (networkInfo.isConnected())) {
			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				networkType = "WIFI";
			} else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				// The raw subtype name is kept as the starting value, so a subtype that the switch
				// below does not list is returned under its own name.
				networkType = networkInfo.getSubtypeName();

				switch (networkInfo.getSubtype()) {
				case TelephonyManager.NETWORK_TYPE_EDGE:
				case TelephonyManager.NETWORK_TYPE_GPRS:
				case TelephonyManager.NETWORK_TYPE_CDMA:
				case TelephonyManager.NETWORK_TYPE_1xRTT:
				case TelephonyManager.NETWORK_TYPE_IDEN:// api<8:
														// replace
														// by
														// 11
					networkType = "2G";
					break;
				case TelephonyManager.NETWORK_TYPE_UMTS:
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
				case TelephonyManager.NETWORK_TYPE_HSPA:
				case TelephonyManager.NETWORK_TYPE_EVDO_B:// api<9:
															// replace
															// by
															// 14
				case TelephonyManager.NETWORK_TYPE_EHRPD: // api<11:
															// replace
															// by
															// 12
				case TelephonyManager.NETWORK_TYPE_HSPAP: // api<13:
															// replace
															// by
															// 15
					networkType = "3G";
					break;
				case TelephonyManager.NETWORK_TYPE_LTE: // api<11:
														// replace
														// by
														// 13
					networkType = "4G";
					break;
				default:
					// Unlisted subtypes are matched by name: a subtype named "WCDMA" becomes "3G",
					// and any other name is returned unchanged.
					if (networkType.equalsIgnoreCase("TD-SCDMA")
							|| networkType.equalsIgnoreCase("WCDMA")
							|| networkType.equalsIgnoreCase("CDMA2000")) {
						networkType = "3G";
					}
					break;
				}
			}
		}
		Log.e("SDKTools", "Network Type : " + networkType);
		return networkType;
	}
	/**
	 * Copies every key of json into map as a string. A later call overwrites earlier keys with the
	 * same name. A null or empty json is ignored.
	 */
	private static void putJsonValues(Map map, JSONObject json) {
		if (json != null && json.length() > 0) {
			Iterator<?> keys = json.keys();
			while (keys.hasNext()) {
				String key = keys.next().toString();
				map.put(key, json.optString(key));
			}
		}
	}
	/**
	 * Builds a string map holding versionName and versionCode plus each readable field of
	 * android.os.Build under its field name.
	 */
	public static Map collectDeviceInfo(Context ctx) {
		Map infos = new HashMap();
		
		try {
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				// A missing versionName is stored as the text "null", not as a null value; field
				// values below are handled the same way.
				String versionName = pi.versionName == null ? "null"
						: pi.versionName;
				String versionCode = pi.versionCode + "";
				infos.put("versionName", versionName);
				infos.put("versionCode", versionCode);
			}
			// This is reached only if the package lookup did not throw; otherwise the returned map
			// is empty. A Build field that cannot be read is skipped and the loop goes on.
			Field[] fields = Build.class.getDeclaredFields();
			for (Field field : fields) {
				try {
					field.setAccessible(true);
					Object o = field.get(null);
					String value = o == null ? "null" : o.toString();
					infos.put(field.getName(), value);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			Log.e("U8SDK", "an error occured when collect package info...");
			e.printStackTrace();
		}
		return infos;
	}
	public static void copyToClipBoard(Activity activity, String text) {
		// The copy is posted to the UI thread, so this returns before the text is on the
		// clipboard.
		activity.runOnUiThread(new CopyToClipboardRunnable(activity,text));
	}
	public static String getAndroidID(Context context) {
		// A null context gives "", but a failed settings read gives null, so callers can see
		// either.
		if (context == null) {
			return "";
		}
		String androidId = null;
		try {
			androidId = Settings.Secure.getString(
					context.getContentResolver(), "android_id");
		} catch (Exception e) {
		}
		return androidId;
	}
	/**
	 * 获取设备唯一标识
	 * 1.IMEI码
	 * 2.android_id
	 * 3.SIM卡序列号
	 */
	public static String getAndroidUUID(Activity activity) {
		// Builds a UUID whose high 64 bits are the hash of the Android ID string. The low 64 bits
		// hold the IMEI hash shifted into the upper 32 bits, ORed with the SIM serial hash; for
		// example, hashes 1 and 2 give a low half of 0x0000000100000002. Any exception gives "".
		String uuid = "";
		try {
			final TelephonyManager tm = (TelephonyManager) activity
					.getSystemService(Context.TELEPHONY_SERVICE);

			// If getImei returns null, the hashCode call below throws and the method returns "".
			String imei = MLSDK.getInstance().getImei(activity);

			String simSerialNumber = "";

			// String concatenation turns a null SIM serial into the text "null"; the Android ID
			// below is handled the same way.
			simSerialNumber += tm.getSimSerialNumber();

			final String androidID = "" + Settings.Secure.getString(
					activity.getContentResolver(), "android_id");

			final UUID deviceId = new UUID(androidID.hashCode(),
					((long) imei.hashCode() << 32) | simSerialNumber.hashCode());
			uuid = deviceId.toString();
		} catch (Exception e) {
			return "";
		}
		return uuid;
	}
	/**
	 * Returns "." + versionCode + "." + versionName; for example, code 12 with name "1.3" gives
	 * ".12.1.3". An empty or missing name returns "", and a failed package lookup returns ".0.".
	 */
	public static String getAppVersionName(Context context) {
		String version = "";
		int code = 0;

		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			version = packageInfo.versionName;
			code = packageInfo.versionCode;

			if (version == null || version.length() <= 0) {
				return "";
			}

		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
		return "." + code + "." + version;
	}
	/**
	 * Joins the lines with no separator, so line breaks are lost. A null context gives "", and a
	 * read failure gives null.
	 */
	public static String getAssetConfigs(Context context, String filepath) {
		if (context == null) {
			return "";
		}
		InputStreamReader inputStreamReader = null;
		BufferedReader reader = null;
		try {
			inputStreamReader = new InputStreamReader(context.getAssets()
					.open(filepath));
			reader = new BufferedReader(inputStreamReader);
			StringBuilder sb = new StringBuilder();
			String line = "";
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (inputStreamReader != null) {
				try {
					inputStreamReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
	/**
	 * 读取assets文件夹 Properties 属性文件
	 */
	public static Map getAssetPropConfig(Context context, String filepath) {
		try {
			Properties prop = new Properties();
			prop.load(context.getAssets().open(filepath));
			Map map = new HashMap();
			Iterator<Map.Entry<Object, Object>> it = prop.entrySet()
					.iterator();
			String key = null;
			String val = null;
			while (it.hasNext()) {
				Map.Entry<Object, Object> keyVal = it.next();
				key = keyVal.getKey().toString().trim();
				val = keyVal.getValue().toString().trim();
				// Two keys can become equal after trimming, and then only the first one seen is
				// kept. Properties iterates in hash-table order, so which of them wins is not
				// defined.
				if (!map.containsKey(key)) {
					map.put(key, val);
				}
			}
			return map;
		} catch (Exception e) {
			e.printStackTrace(); 
		}
		return null;
	}
	/**
	 * 读取assets文件夹　json 属性文件
	 */
	public static Map getAssetPropConfig(Context context, String filepath,
			boolean json) {
		try {
			InputStream is = context.getAssets().open(filepath);
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			// The bytes are decoded with the platform default charset.
			String jsonStr = new String(buffer);
			JSONObject jsonObject = new JSONObject(jsonStr);
			// Only these five top-level sections are read; other top-level keys are ignored, and a
			// missing section is skipped by putJsonValues.
			JSONObject melredor = jsonObject.optJSONObject("melredor");
			JSONObject google = jsonObject.optJSONObject("google");
			JSONObject appsFlyer = jsonObject.optJSONObject("appsFlyer");
			JSONObject korea = jsonObject.optJSONObject("korea");
			JSONObject huawei = jsonObject.optJSONObject("huawei");

			Map hashMap = new HashMap();
			// Order matters: later sections overwrite same-named keys from earlier ones, so
			// "huawei" wins over "melredor".
			putJsonValues(hashMap, melredor);
			putJsonValues(hashMap, google);
			putJsonValues(hashMap, appsFlyer);
			putJsonValues(hashMap, korea);
			putJsonValues(hashMap, huawei);

			return hashMap;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Returns the text after the first underscore in the first APK entry name that starts with
	 * "META-INF/" plus prefix. For example, prefix "mlchannel" and entry
	 * "META-INF/mlchannel_abc_1" give "abc_1". A null context gives "".
	 */
	public static String getLogicChannel(Context context,
			String prefix) {
		if (context == null) {
			return "";
		}
		String sourceDir = context.getApplicationInfo().sourceDir;
		String filter = "META-INF/" + prefix;
		String channelEntry = null;
		ZipFile zipFile = null;
		try {
			zipFile = new ZipFile(sourceDir);
			Enumeration enums = zipFile.entries();
			while (enums.hasMoreElements()) {
				String entryName = ((ZipEntry) enums.nextElement()).getName();
				if (entryName.startsWith(filter)) {
					channelEntry = entryName;
					break;
				}
			}
			if (TextUtils.isEmpty(channelEntry)) {
				return null;
			}
			String[] parts = channelEntry.split("_");
			// An entry with no underscore gives null, and so does one ending in an underscore,
			// such as "META-INF/x_", because split drops trailing empty strings.
			if ((parts == null) || (parts.length < 2)) {
				return null;
			}
			String strOut = channelEntry.substring(parts[0].length() + 1);
			return strOut;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (zipFile != null) {
				try {
					zipFile.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
	/**
	 * Runs cat on the wlan0 address file and returns the first output line trimmed. It returns
	 * null when there is no output or on an IOException.
	 */
	public static String getMac() {
		try {
			String macSerial = null;
			String line = "";

			Process pp = Runtime.getRuntime().exec(
					"cat /sys/class/net/wlan0/address ");
			InputStreamReader ir = new InputStreamReader(pp.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);

			for (; null != line;) {
				line = input.readLine();
				if (line != null) {
					macSerial = line.trim();// 去空格
					break;
				}
			}
			return macSerial;
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return null;
	}
	/**
	 * Returns "" for a null activity, and the text "null" when there is no Wi-Fi info or the
	 * address is empty.
	 */
	public static String getMacAddress(Activity activity) {
		if (activity == null) {
			return "";
		}
		WifiManager wm = (WifiManager) activity
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wi = wm == null ? null : wm.getConnectionInfo();
		String mac = "null";
		if ((wi != null) && (wi.getMacAddress() != null && !wi.getMacAddress().equals(""))) {
			mac = wi.getMacAddress();
		}
		return mac;
	}
	public static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			if (appInfo != null && appInfo.metaData != null
					&& appInfo.metaData.containsKey(key)) {
				// Appending "" turns non-string meta-data into text, so an integer 5 comes back as
				// "5". An absent key returns null after logging.
				return appInfo.metaData.get(key) + "";
			}
			Log.e("U8SDK", "The meta-data key is not exists." + key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Runs ReadClipboardCallable on the UI thread through a FutureTask and blocks in get until it
	 * finishes. If it is called on the UI thread, runOnUiThread runs the task at once, so get does
	 * not wait. Failure or a null activity gives "".
	 */
	public static String getSystemKeyboard(Activity activity) {
		if (activity == null) {
			return "";
		}
		ReadClipboardCallable callable = new ReadClipboardCallable(activity);
		FutureTask futureTask = new FutureTask(callable);
		activity.runOnUiThread(futureTask);
		try {
			return (String) futureTask.get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		return "";
	}
	/**
	 * 判断网络是否可用
	 */
	public static boolean isNetworkAvailable(Context context) {
		// A null context is reported as available, while an exception while checking reports
		// unavailable.
		if (context == null) {
			return true;
		}
		try {
			if (MLUtils.isSupport(context)) {
				return true;
			}
			ConnectivityManager connMgr = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
			return (networkInfo != null) && (networkInfo.isAvailable());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * A whitespace-only string counts as empty, so "  " gives true.
	 */
	public static boolean isNullOrEmpty(String value) {
		return (value == null) || (value.trim().length() == 0);
	}
}
