/*
 * Reads device, app, screen and network facts from Android system services and derives a device
 * identifier. getDeviceUniqueId tries its sources in a fixed order and caches the first usable
 * answer in DEVICE_ID_CACHE for the life of the process. The order is the Wi-Fi MAC (read from the
 * wlan0 interface via getWlanMacAddress when the reported MAC is unusable), then the phone device
 * id, then the SIM serial, then the UUID from buildFallbackDeviceId. Screen width and height are
 * likewise measured once into shared static fields. The other methods query the package manager or
 * connectivity service on each call and keep no state.
 */
package com.norridex.duke.duke_common.base.helper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;

public class DeviceUtils {

	/**
	 * Empty until getDeviceUniqueId stores a result; once non-empty it is returned by every later
	 * call, so the identifier cannot change within a process.
	 */
	private static String DEVICE_ID_CACHE = "";

	/**
	 * Zero means not yet measured; getScreenWidth and getScreenHeight each fill both fields
	 * together on first use and never re-read them, so a later rotation or resize is not
	 * reflected.
	 */
	public static int SCREEN_WIDTH = 0;
	public static int SCREEN_HEIGHT = 0;

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getVersionName(Context context) {
		String versionName;
		try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		}
		catch (Exception e) {
			e.printStackTrace();
			versionName = "can_not_find_version_name";
		}
		return versionName;
	}

	/**
	 * If the lookup throws, 1 is returned, so a failed lookup looks the same as a real version
	 * code of 1.
	 */
	public static int getVersionCode(Context context) {
		int versionCode;
		try {
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName
					(), 0).versionCode;
		} catch (Exception e) {
			e.printStackTrace();
			versionCode = 1;
		}
		return versionCode;
	}

	/**
	 * 是否需要外部App更新
	 * @param context
	 * @param packageName
	 * @param compareVersionCode
	 * @return
	 */
	public static boolean isPackageOutdated(Context context, String packageName, int
			compareVersionCode) {
		// Answers true only when the named package is installed with a versionCode below
		// compareVersionCode; a missing package, an empty list, or an equal or higher version
		// gives false. For example, installed 12 against 15 gives true.
		PackageManager pm = context.getPackageManager();
		List<PackageInfo> pinfos = pm.getInstalledPackages(0);
		if (Validator.isNotEmptyList(pinfos)) {
			for (int i = 0; i < pinfos.size(); i++) {
				PackageInfo pinfo = pinfos.get(i);
				String packageNameOfPackage = pinfo.applicationInfo.packageName;
				if (packageName.equals(packageNameOfPackage)) {
					int versionCode = pinfo.versionCode;
					if (versionCode < compareVersionCode) {
						return true;
					}
				}
			}
		}
		return false;
	}


	// 获取设备唯一标识
	public static String getDeviceUniqueId(Context context) {
		// Null and empty both count as not cached; if every source below came back blank, the
		// empty result is stored and the lookup runs again next time.
		if (null != DEVICE_ID_CACHE && !DEVICE_ID_CACHE.equals("")) {
			return DEVICE_ID_CACHE;
		}
		StringBuilder sb = new StringBuilder();
		try {
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			String wifiMac = info.getMacAddress();

			// These two values are treated as not a real address, so the MAC is read straight from
			// the wlan0 interface instead; that call can give an empty string or null.
			if (wifiMac.equals("02:00:00:00:00:00") || wifiMac.equals("00:00:00:00:00:00")) {
				wifiMac = getWlanMacAddress();
			}

			// Each source gets its own prefix (mac_, imei_, sn_, id_), so the source of an
			// identifier can be told from its text; the first non-blank source wins and is cached.
			if (Validator.isNotBlank(wifiMac)) {
				sb.append("mac_").append(wifiMac);
				DEVICE_ID_CACHE = sb.toString();
				return sb.toString();
			}

			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context
					.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			if (Validator.isNotBlank(imei)) {
				sb.append("imei_").append(imei);
				DEVICE_ID_CACHE = sb.toString();
				return sb.toString();
			}

			String iccId = tm.getSimSerialNumber();
			if (Validator.isNotBlank(iccId)) {
				sb.append("sn_").append(iccId);
				DEVICE_ID_CACHE = sb.toString();
				return sb.toString();
			}

			String uniqueId = buildFallbackDeviceId(context);
			if (Validator.isNotBlank(uniqueId)) {
				sb.append("id_").append(uniqueId);
				DEVICE_ID_CACHE = sb.toString();
				return sb.toString();
			}

		}
		catch (Exception e) {
			// If any step above throws, the identifier is built from buildFallbackDeviceId with
			// the prefix "id" and no underscore, and that value is cached below like the others.
			e.printStackTrace();
			sb.append("id").append(buildFallbackDeviceId(context));
		}
		DEVICE_ID_CACHE = sb.toString();
		return sb.toString();
	}

	/**
	 * 通过wlan0网卡获取mac地址
	 * 未找到时返回空字符串，出错时返回null。
	 * @return
	 */
	private static String getWlanMacAddress() {
		// Returns the hardware address of the first interface whose name starts with "wlan0" and
		// has a non-empty address, as colon-separated uppercase hex. It gives an empty string when
		// none matches and null if the interfaces cannot be listed.
		String macAddress = "";

		try {
			Enumeration<NetworkInterface> enumeration = NetworkInterface.getNetworkInterfaces();
			while (enumeration.hasMoreElements()) {
				NetworkInterface nw = enumeration.nextElement();
				String name = nw.getName();

				if (name.startsWith("wlan0")) {
					byte[] address = new byte[0];
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
						address = nw.getHardwareAddress();
					}
					if (address != null && address.length != 0) {
						StringBuilder buf = new StringBuilder();
						for (byte b : address) {
							// Each byte becomes two hex digits plus a colon, a negative byte
							// printing as its unsigned value, so bytes 0x1A and 0xAB give "1A:AB:"
							// before the trailing colon is removed.
							buf.append(String.format("%02X:", b));
						}

						if (buf.length() > 0) {
							buf.deleteCharAt(buf.length() - 1);
						}

						return buf.toString();
					}
				}
			}
		}
		catch (SocketException e) {
			e.printStackTrace();
			return null;
		}

		return macAddress;
	}

	/**
	 * 生成ANDROID平台的唯一设备ID。
	 * @return String
	 */
	public static String buildFallbackDeviceId(Context context) {
		final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context
				.TELEPHONY_SERVICE);

		// Prefixing with "" turns a null result into the text "null", so hashCode below is never
		// called on null.
		final String tmDevice = "" + tm.getDeviceId();
		final String tmSerial = "" + tm.getSimSerialNumber();
		final String androidId = "" + android.provider.Settings.Secure.getString(context
				.getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID);

		// The Android ID hash forms the high 64 bits of the UUID; the device-id hash shifted left
		// 32 bits, ORed with the SIM-serial hash, forms the low 64 bits. The same three inputs
		// always give the same UUID.
		UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) |
				tmSerial.hashCode());
		return deviceUuid.toString();
	}

	/**
	 * 获取当前本地IP
	 */
	public static String getLocalIpAddress2() {
		try {
			// Walks every interface and its addresses in enumeration order and returns the first
			// non-loopback IPv4 address, or null when none exists or listing fails.
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
				 en.hasMoreElements (); ) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
					 enumIpAddr.hasMoreElements(); ) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		}
		catch (SocketException e) {
			Log.e("getLocalIpAddress()", "获取本地IP地址失败");
		}
		return null;
	}

	/**
	 * 获得屏幕宽度
	 *
	 * @param context
	 * @return
	 */
	public static int getScreenWidth(Context context) {
		if (SCREEN_WIDTH == 0) {
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			SCREEN_WIDTH = display.getWidth();
			SCREEN_WIDTH = display.getWidth();
			SCREEN_HEIGHT = display.getHeight();
		}
		return SCREEN_WIDTH;
	}

	/**
	 * 获得屏幕高度
	 *
	 * @param context
	 * @return
	 */
	public static int getScreenHeight(Context context) {
		if (SCREEN_HEIGHT == 0) {
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			SCREEN_WIDTH = display.getWidth();
			SCREEN_WIDTH = display.getWidth();
			SCREEN_HEIGHT = display.getHeight();
		}
		return SCREEN_HEIGHT;
	}

	/**
	 * 判断网络是否可用（WiFi, 4G, 3G, 2G）
	 *
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// True whenever an active network exists at all; its connected state is not checked.
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		return info != null;
	}

	/*
	 * 获取手机唯一标识
	 * @param context
	 * @param mTelephony
	 * @return
	 */
	public String getImei(Context context, TelephonyManager mTelephony) {
		// Requires Permission: READ_PHONE_STATE
		return mTelephony.getDeviceId();
	}

	/**
	 * 获取分辨率
	 *
	 * @param context
	 * @return
	 */
	public static DisplayMetrics getDisplayMetrics(Context context) {
		// The context must be an Activity, or this cast throws ClassCastException.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm;
	}

	public static boolean isAppInstalled(Context context, String uri) {
		if (uri == null || "".equals(uri))
			return false;

		try {
			// The flag also matches packages that were uninstalled but kept their data; a null or
			// empty name gives false before any lookup.
			context.getPackageManager().getApplicationInfo(uri,
					PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Launch your application with the specified package name.
	 *
	 * @param context
	 * @param packageName
	 *            the specified package name of the application to be launched
	 */
	public static void launchApp(Context context, String packageName) {
		PackageManager packageManager = context.getPackageManager();
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);

			// Builds a MAIN/LAUNCHER intent limited to the package, takes the first activity that
			// answers it and starts it by explicit component; an unknown package name is ignored
			// with nothing reported.
			Intent intent = new Intent(Intent.ACTION_MAIN, null);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setPackage(packageInfo.packageName);
			ResolveInfo resolve = packageManager.queryIntentActivities(intent, 0).iterator()
					.next();
			if (resolve != null) {
				String className = resolve.activityInfo.name;

				intent.setComponent(new ComponentName(packageName, className));
				context.startActivity(intent);
			}
		} catch (PackageManager.NameNotFoundException e) {

		}
	}

	public static boolean isWifiOrEthernetConnected(Context context) {
		ConnectivityManager mCM = ((ConnectivityManager) context.getSystemService(Context
				.CONNECTIVITY_SERVICE));
		NetworkInfo nwi = mCM.getActiveNetworkInfo();
		// Wi-Fi is judged from the active network only; otherwise the Ethernet network's own
		// connected flag decides, even when it is not the active one.
		if (nwi != null && nwi.getType() == ConnectivityManager.TYPE_WIFI) {
			return true;
		}
		else {
			return isEthernetConnected(context);
		}
	}

	public static boolean isEthernetConnected(Context context) {
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService
				(Context.CONNECTIVITY_SERVICE);
		if (connManager == null) {
			return false;
		}
		boolean isEthernetConnected = false;
		NetworkInfo infoEthernet = connManager.getNetworkInfo(ConnectivityManager
				.TYPE_ETHERNET);
		if (infoEthernet != null) {
			isEthernetConnected = infoEthernet.isConnected();
		}
		return isEthernetConnected;
	}

}
