/*
 * Parses a properties file from a raw resource and closes the stream whether or not loading
 * succeeds.
 */
package com.drateno.sdk.olgame.utills;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtils {
	private static final String TAG = "PropertiesUtils";

	
	/**
	 * 获取raw中properties文件中的配置属性
	 * @param context
	 * @param resId Properties文件ID
	 * @return
	 */
	public static Properties getPropertiesFromRaw(Context context, int resId) {
		InputStream raw = null;
		Properties properties = null;

		try {
			// A non-positive id returns null; if loading fails after the Properties was created,
			// that empty or partly filled object is returned rather than null.
			if (resId > 0) {
				properties = new Properties();
				raw = context.getResources().openRawResource(resId);
				properties.load(raw);
			}else{
				YLog.e(TAG, "res not found : " + resId);
			}
		} catch (IOException e) {
			e.printStackTrace();
			YLog.e(TAG, "getPropertiesFromRaw failed");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (raw != null) {
					raw.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return properties;
	}
	
	
	
}
