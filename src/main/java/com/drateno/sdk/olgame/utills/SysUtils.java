package com.drateno.sdk.olgame.utills;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/**
 * Device and app facts for the SDK.
 */
public class SysUtils {

	private static final String TAG = "SysUtils";

	/**
	 * The device's id: ANDROID_ID, or where the device has none, a random id kept in the app's
	 * preferences. Never empty, and the same on every call.
	 */
	public static String generateDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (!TextUtils.isEmpty(id)) {
			return id;
		}
		SharedPreferences sp = context.getSharedPreferences("drateno_device", Context.MODE_PRIVATE);
		id = sp.getString("device_id", null);
		if (TextUtils.isEmpty(id)) {
			id = UUID.randomUUID().toString().replace("-", "");
			sp.edit().putString("device_id", id).commit();
		}
		return id;
	}

	/**
	 * Draws the activity's window into a PNG file imagePath/imageName.
	 *
	 * @return the file's path, or null when it could not be made
	 */
	public static String getAndSaveCurrentImage(Activity activity, String imagePath, String imageName) {
		try {
			View decor = activity.getWindow().getDecorView();
			Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(bitmap));
			File dir = new File(imagePath);
			dir.mkdirs();
			File file = new File(dir, imageName);
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			return file.getAbsolutePath();
		} catch (Exception e) {
			YLog.e(TAG, "screenshot failed", e);
			return null;
		}
	}

	/**
	 * @return the external storage's path, or null when none is mounted
	 */
	public static String getSDCardPath() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		return null;
	}

	public static String getAppName(Context context) {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	/**
	 * @return the Wi-Fi MAC address, or null when there is no Wi-Fi
	 */
	public static String getMAC(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
		return info == null ? null : info.getMacAddress();
	}

	/**
	 * @return the first IPv4 address that is not loopback, or null when there is none
	 */
	public static String getIP(Context context) {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			YLog.e(TAG, "getIP failed", e);
		}
		return null;
	}

	/**
	 * @return the IMEI, or null when there is none or the app may not read it
	 */
	public static String getIMEI(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			return tm == null ? null : tm.getDeviceId();
		} catch (SecurityException e) {
			YLog.e(TAG, "getIMEI: " + e.getMessage());
			return null;
		}
	}

	/**
	 * @return the app's version code, 0 when unknown
	 */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}
}
