/*
 * Collects static helpers that query the Android device: build and app version info, a device
 * identifier, screen size and density conversions, network state, the local IPv4 address, and
 * installed packages. getDeviceId is the main path. It tries the Wi-Fi MAC first, reading it
 * through getWifiMacOnM when the system returns one of two fixed values. It then tries the IMEI,
 * the SIM serial, and a hash-built UUID from getUUID, and caches the first result in mUUID for the
 * life of the process. Screen width and height are cached together in DM_WIDTH and DM_HEIGHT by
 * whichever getter runs first.
 */
package com.evnoto.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;

import org.apache.http.conn.util.InetAddressUtils;

/**
 * 有关手机设备相关的工具类
 * */
public class PhoneUtil {
	/**
	 * Zero means not yet read; getDMWidth and getDMHeight both fill this field and DM_HEIGHT in
	 * one pass, and neither refreshes them afterwards.
	 */
	public static int DM_WIDTH=0;
	public static int DM_HEIGHT=0;
	/**
	 * Cache for getDeviceId; once it holds a non-empty value, every later call returns it without
	 * touching any system service.
	 */
	private static String mUUID="";
	public PhoneUtil() {

	}

	/**
	 * 获取手机型号
	 * */
	public static String getPhoneModel() {
		return Build.MODEL;
	}

	/**
	 * 获取手机系统版本
	 * */
	public static String getPhoneVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * 获取版本号名称
	 * */
	public static String getApplicationVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// On any failure, such as the package lookup throwing, the fixed marker string below
			// is returned instead of null.
			return packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "can_not_find_version_name";
	}

	/**
	 * 判断是否需要更新
	 * */
	public static boolean isUpdata(Context context, String pageName, int version) {
		PackageManager pm = context.getPackageManager();
		// Scans every installed package rather than looking up one name. The method returns true
		// only when the named package is installed with a lower versionCode. For example,
		// installed versionCode 5 and version 6 gives true; a package that is not installed gives
		// false.
		List<PackageInfo> list = pm.getInstalledPackages(0);
		PackageInfo pi = null;
		if (ObjTool.isNotNull(list)) {
			for (int i = 0; i < list.size(); i++) {
				pi = list.get(i);
				if (pageName.equals(pi.applicationInfo.packageName) && pi.versionCode < version) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 获取手机deviceId
	 */
	public static String getDeviceId(Context context) {
		if(mUUID!=null&&!mUUID.equals("")){
			return mUUID;
		}
		StringBuilder deviceId = new StringBuilder();
		try {
			// If getMacAddress returns null, the equals call below throws and the catch branch
			// builds the id instead.
			String mac = (((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress());
			if(mac.equals("02:00:00:00:00:00") || mac.equals("00:00:00:00:00:00")){
				mac = getWifiMacOnM();
			}
			
			// Each source is tagged with its own prefix (mac_, imei_, sn_, id_), so ids from
			// different sources never share a prefix.
			if (ObjTool.isNotNull(mac)) {
				deviceId.append("mac_");
				deviceId.append(mac);
				mUUID = deviceId.toString();
				return deviceId.toString();
			}
			
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);

			String imei = tm.getDeviceId();
			if (ObjTool.isNotNull(imei)) {
				deviceId.append("imei_");
				deviceId.append(imei);
				mUUID = deviceId.toString();
				return deviceId.toString();
			}

			String sn = tm.getSimSerialNumber();
			if (ObjTool.isNotNull(sn)) {
				deviceId.append("sn_");
				deviceId.append(sn);
				LogUtils.e("---getDeviceId-->sn_");
				mUUID = deviceId.toString();
				return deviceId.toString();
			}

			String uuid = getUUID(context);
			if (ObjTool.isNotNull(uuid)) {
				deviceId.append("id_");
				deviceId.append(uuid);
				LogUtils.e("---getDeviceId-->uuid");
				mUUID = deviceId.toString();
				return deviceId.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The fallback uses the prefix "id" with no underscore, and the result is still cached
			// below.
			deviceId.append("id").append(getUUID(context));
		}
		// Reached when every source came back empty; whatever the builder holds, possibly an empty
		// string, is stored.
		mUUID = deviceId.toString();
		return deviceId.toString();
	}

	/** android 6.0及以上 **/
	private static String getWifiMacOnM() {
		String mac = "";
		try {
			Enumeration<NetworkInterface> enumeration = null;
			enumeration = NetworkInterface.getNetworkInterfaces();
			while (enumeration.hasMoreElements()) {
				NetworkInterface wifi = enumeration.nextElement();
				// Takes the first interface whose name starts with "wlan0" and that reports a
				// non-empty hardware address.
				if (wifi.getName().startsWith("wlan0")) {
					byte[] bytes = new byte[0];
					// NetworkInterface.getHardwareAddress only exists from API level 9, so on
					// older systems the empty array makes the loop skip the interface.
					if (Build.VERSION.SDK_INT >= 9) {
						bytes = wifi.getHardwareAddress();
					}
					if (bytes == null || bytes.length == 0) {
						continue;
					}
					StringBuilder builder = new StringBuilder();
					for (byte b : bytes) {
						// Each byte becomes two uppercase hex digits followed by a colon, and the
						// trailing colon is removed below. For example, bytes 0x0A,0x1B give
						// "0A:1B".
						builder.append(String.format("%02X:", b));
					}
					if (builder.length() > 0) {
						builder.deleteCharAt(builder.length() - 1);
					}
					mac = builder.toString();
					return mac;
				}
			}
			// An empty string means no matching interface was found, while null below means the
			// interface list could not be read.
			return mac;
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getUUID(Context context) {
		final TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Concatenating with "" turns a null result into the text "null", so hashCode never sees
		// null.
		final String tmDevice = "" + tm.getDeviceId();
		final String tmSerial = "" + tm.getSimSerialNumber();
		final String androidId = ""
				+ Settings.Secure.getString(context.getContentResolver(),
						Settings.Secure.ANDROID_ID);

		// The most significant 64 bits come from the ANDROID_ID hash. The least significant bits
		// take the device id hash in the upper half, OR'd with the SIM serial hash.
		UUID deviceUuid = new UUID(androidId.hashCode(),
				((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
		return deviceUuid.toString();
	}

	/**
	 * 获取手机的IMEI
	 */
	public String getPhoneIMEI(Context context, TelephonyManager tm) {
		// The context parameter is not used; only the passed TelephonyManager is read.
		return tm.getDeviceId();
	}

	/**
	 * 获取屏幕的分辨率，长宽。
	 * */
	public static DisplayMetrics getDisplayMetrics(Context context) {
		DisplayMetrics ds = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(ds);
		return ds;
	}
	
	/**
	 * 根据DisplayMetrics计算相应的px 值
	 * @param context
	 * @param dpValue
	 * @return
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds positive values to the nearest pixel. With density
		// 2.0, 10.3 dp becomes 20.6 + 0.5 = 21.1, giving 21 px.
		return (int) (dpValue * scale + 0.5f);
	}
	/**
	 * 根据DisplayMetrics计算相应的dip 值
	 * @param context
	 * @param pxValue
	 * @return
	 */
	public static int px2dip(Context context, float pxValue) {
	    final float scale = context.getResources().getDisplayMetrics().density;
	    // Same rounding in reverse: with density 2.0, 21 px becomes 10.5 + 0.5 = 11.0, giving 11
	    // dp.
	    return (int) (pxValue / scale + 0.5f);
	}
	
	
	/**
	 * 获取屏幕的宽度
	 * @param context
	 * @return
	 */
	public static int getDMWidth(Context context){
		if(DM_WIDTH==0){
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			Display d = wm.getDefaultDisplay();
			d.getWidth(); //屏幕的宽度
			DM_WIDTH = d.getWidth(); 
			DM_HEIGHT = d.getHeight();
		}
		return DM_WIDTH;
	}
	
	/**
	 * 获取屏幕的高度
	 * @param context
	 * @return
	 */
	public static int getDMHeight(Context context){
		if(DM_HEIGHT==0){
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			Display d = wm.getDefaultDisplay();
			d.getWidth(); //屏幕的宽度
			DM_WIDTH = d.getWidth(); 
			DM_HEIGHT = d.getHeight();
		}
		return DM_HEIGHT;
	}
	
	/**
	 * 判断手机是否已经联网
	 * 
	 * @return
	 */
	public static boolean isNetAvaiable(Context ac) {
		ConnectivityManager cm = (ConnectivityManager) ac.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// Reports true whenever any active network exists, without checking whether it is actually
		// connected.
		return (ni != null);
	}
		
	/**
	 * 获取当前手机的IP地址
	 */
	public  static String getLocalIpAddress() {
		try {
			// Walks interfaces and their addresses in enumeration order and returns the first
			// non-loopback IPv4 address. It returns null if there is none or if the interface list
			// cannot be read.
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) { // 如果不是回环地址
						if (InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) {
							// 直接返回本地IP地址
							return inetAddress.getHostAddress().toString();
						}
					}
				}
			}
		} catch (SocketException ex) {
			Log.e("getLocalIpAddress()", "获取本地IP地址失败");
		}
		return null;
	}
	
	/**
	 * 检测手机内部是否存在相应的apk程序 
	 * @param packageName
	 * @return
	 */
	public static boolean checkApkExist(Context context,String packageName) {
		if (packageName == null || "".equals(packageName))
			return false;
		try {
			// GET_UNINSTALLED_PACKAGES also finds apps that were uninstalled but kept their data,
			// so those count as existing too.
			context.getPackageManager().getApplicationInfo(packageName,
					PackageManager.GET_UNINSTALLED_PACKAGES );
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	/**
	 * 启动apk的启动页
	 */
    public static void startApkActivity ( Context context, String packageName ) {
        PackageManager pm = context.getPackageManager ();
       
        try {
			PackageInfo pinfo = pm.getPackageInfo(packageName, 0);
			// Builds a MAIN/LAUNCHER intent limited to the package, then points it at the first
			// launcher activity returned by the query.
			Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);        
	        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER); 
	        resolveIntent.setPackage(pinfo.packageName);           
	  
	        List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(resolveIntent, 0);  
	        ResolveInfo resolveinfo = resolveInfoList.iterator().next();         
	        if (resolveinfo != null) {           
	            String action = resolveinfo.activityInfo.name;  
	            resolveIntent.setComponent(new ComponentName(packageName, action));  
	            context.startActivity(resolveIntent);  
	        }            
		} catch (PackageManager.NameNotFoundException e1) {
			
		}

    }


	/**
	 * Ethernet counts as Wi-Fi here: when the active network is not Wi-Fi, the result comes from
	 * checkEthernet.
	 */
	public static boolean isWifi(Context mContext) {
		ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo != null
				&& activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			return true;
		}
		return checkEthernet(mContext);
	}

	public static boolean checkEthernet(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) // 无法获取连接管理器服务。
			return false;

		NetworkInfo netInfo = cm
				.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
		// True only when an Ethernet network exists and is connected; a missing manager or missing
		// Ethernet info gives false.
		if (netInfo != null)
			return netInfo.isConnected();
		else
			return false;

	}
}
