/*
 * Loads the SDK's properties files from raw resources and serves values from them, caching each
 * parsed file in a singleton. A common config names the publish channel, and that name,
 * lowercased, selects the basic and pay config files, so the common file must be readable before
 * either of them. The value getters load the file they need on first use through the application
 * context, then look the key up, logging and returning null when it is absent. The region code and
 * user-center app key can be replaced at runtime through setters, but only when the basic config's
 * DynamicParameter is true.
 */
package com.drateno.sdk.olgame.utills;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.garbevio.share.android.utils.RR;
import com.drateno.sdk.olgame.Yodo1OlGameApplicaton;

import java.util.Properties;

public class OlGameSdkConfigUtils {

	private static final String TAG = "OlGameSdkConfigUtils";
	private Properties mCommonConfig;
	private Properties mBasicConfig;
	private Properties mPayConfig;
	private static OlGameSdkConfigUtils mInstance;
	/**
	 * Runtime overrides; empty until the setters run, and an empty value counts as unset, so the
	 * basic config value is used instead.
	 */
	private String mRegionCode = "";
	private String mUserCenterAppKey = "";

	private OlGameSdkConfigUtils() {

	}

	public static OlGameSdkConfigUtils getInstance() {
		if (mInstance == null) {
			mInstance = new OlGameSdkConfigUtils();
		}
		return mInstance;
	}

	private Properties getCommonConfigProperties(Context context) {
		// Loaded only once; if the resource is missing, mCommonConfig stays null and the load is
		// tried again on the next call.
		if (mCommonConfig == null) {

			int resId = RR.raw(context, "drateno_4_olgame_common_config");

			if (resId > 0) {
				mCommonConfig = PropertiesUtils.getPropertiesFromRaw(context,
						resId);
			} else {
				YLog.e(TAG, "config file not found : drateno_4_olgame_common_config");
			}
		}
		return mCommonConfig;
	}

	/**
	 * 获取基本配置文件属性列表，指定渠道
	 * @param context
	 * @param pubilshChannelName 发行渠道名
	 * @return
	 */
	public Properties getBasicProperties(Context context,String pubilshChannelName) {
		
			// Unlike the one-argument overload, this uses the channel name as given, without
			// lowercasing, and reloads on every call, replacing any cached basic config; when the
			// file is missing, the previously cached properties are returned.
			String fileName = "drateno_4_olgame_basic_config_"+pubilshChannelName;
			int resId = RR.raw(context, fileName);

			if (resId > 0) {
				mBasicConfig = PropertiesUtils.getPropertiesFromRaw(context,
						resId);
			} else {
				YLog.e(TAG, "config file not found : " + fileName);
			}
		
		return mBasicConfig;
	}
	
	/**
	 * 获取当前BasicConfig属性列表
	 * @param context
	 * @return
	 */
	public Properties getBasicProperties(Context context){
		if(mBasicConfig == null){
			// The name comes from the common config. For example, publishChannelName "Foo" gives
			// drateno_4_olgame_basic_config_foo.
			String fileName = getBasicConfigFileName(context);

			int resId = RR.raw(context, fileName);

			if (resId > 0) {
				mBasicConfig = PropertiesUtils.getPropertiesFromRaw(context,
						resId);
			} else {
				YLog.e(TAG, "config file not found : " + fileName);
			}
		}
		return mBasicConfig;
		
	}

	public Properties getPayConfigProperties(Context context) {
		if (mPayConfig == null) {

			String fileName = getPayConfigFileName(context);

			int resId = RR.raw(context, fileName);

			if (resId > 0) {
				mPayConfig = PropertiesUtils.getPropertiesFromRaw(context,
						resId);
			} else {
				YLog.e(TAG, "config file not found : " + fileName);
			}
		}
		return mPayConfig;
	}

	public String getPublishChannelName(Context context) {
		return getCommonConfigValue("publishChannelName");
	}

	public String getPlusSDKName(Context context) {

		return getBasicConfigValue("plus_sdkCode");
	}

	public String getUseSdkName(Context context) {
		return getBasicConfigValue("useSdkName");
	}

	public String isNeedOutputLog() {
		return getCommonConfigValue("needOutputLog");
	}

	public String getSdkBuildType(Context context) {
		return getBasicConfigValue("SDK_BUILD_NAME");
	}
	
	public void setRegionCode(String code){
		mRegionCode = code;
	}
	
	public String getChannelCode(Context context){
		return getBasicConfigValue("CHANNEL_CODE");
	}
	
	public void setUserCenterAppkey(String key){
		mUserCenterAppKey = key;
	}

	public String getRegionCode(Context context) {
		String result = "";
		boolean dynamicCode = false;
		// Boolean.valueOf is true only for "true" in any letter case, so any other text, or an
		// empty or missing value, keeps the basic config's REGION_CODE.
		String strDynamicCode = getBasicConfigValue("DynamicParameter");
		if (strDynamicCode != null && strDynamicCode.length() > 0){
			dynamicCode = Boolean.valueOf(strDynamicCode);
		}

		if (dynamicCode) {
			// Example: with DynamicParameter=true and setRegionCode never called, mRegionCode is
			// empty and REGION_CODE from the basic config is returned; after setRegionCode("cn")
			// the result is "cn".
			if (TextUtils.isEmpty(mRegionCode)) {
				Log.e(TAG, "dynamic region code is null,must be set region code in activity onCreate, curr region code come form basic config!");
				result = getBasicConfigValue("REGION_CODE");
			}
			else {
				Log.e(TAG, "dynamic region code ---- " + mRegionCode);
				result = mRegionCode;
			}
		}
		else {
			result = getBasicConfigValue("REGION_CODE");
		}

		return result;
	}

	public String getUserCenterAppKey(Context context) {
		String result = "";
		boolean dynamicAppKey = false;
		String strDynamicAppKey = getBasicConfigValue("DynamicParameter");
		if (strDynamicAppKey != null && strDynamicAppKey.length() > 0){
			dynamicAppKey = Boolean.valueOf(strDynamicAppKey);
		}

		// Same rule as getRegionCode, with mUserCenterAppKey as the override and
		// USER_CENTER_APP_KEY as the fallback.
		if (dynamicAppKey) {
			if (TextUtils.isEmpty(mUserCenterAppKey)) {
				Log.e(TAG, "dynamic user center appkey is null,must be set appkey in activity onCreate, curr user center appkey come form basic config!");
				result = getBasicConfigValue("USER_CENTER_APP_KEY");
			}
			else {
				Log.e(TAG, "dynamic user center appkey ---- " + mUserCenterAppKey);
				result = mUserCenterAppKey;
			}
		}
		else {
			result = getBasicConfigValue("USER_CENTER_APP_KEY");
		}
		return result;
	}

	
	/**
	 * 获取基本配置文件文件名
	 * @param context
	 * @return
	 */
	public String getBasicConfigFileName(Context context) {
		String channelName = getPublishChannelName(context);
		// Android raw resource names are lowercase, hence toLowerCase; publishChannelName must
		// exist in the common config, since a null name would make toLowerCase throw
		// NullPointerException.
		String configFileName = "drateno_4_olgame_basic_config_"+channelName.toLowerCase();
		return configFileName;
	}
	/**
	 * 获取支付配置文件名
	 * @param context
	 * @return
	 */
	public String getPayConfigFileName(Context context) {
		String channelName = getPublishChannelName(context);
		// Same naming rule as the basic file: channel "Foo" gives drateno_4_olgame_pay_config_foo.
		String config = "drateno_4_olgame_pay_config_"+channelName.toLowerCase();
		return config;
	}

	public String getCommonConfigValue(String key) {
		// Loads through the application context, so any caller can read values without holding a
		// Context.
		if (mCommonConfig == null) {
			mCommonConfig = getCommonConfigProperties(Yodo1OlGameApplicaton
					.getContext());
		}
		String str = mCommonConfig.getProperty(key);

		// A missing key only logs; the caller receives null and has to handle it.
		if (str == null)
			YLog.e(TAG, "common config property not found : " + key);

		return str;
	}

	public String getBasicConfigValue(String key) {
		// The basic file's name is read from the common config, so the first call here may load
		// both files.
		if (mBasicConfig == null) {
			mBasicConfig = getBasicProperties(Yodo1OlGameApplicaton
					.getContext());
		}
		String str = mBasicConfig.getProperty(key);
		if (str == null)
			YLog.e(TAG, "basic config property not found : " + key);

		return str;
	}

	public String getPayConfigValue(String key) {
		// The pay file's name also comes from the common config's publishChannelName, so this
		// first load may read the common file too.
		if (mPayConfig == null) {
			mPayConfig = getPayConfigProperties(Yodo1OlGameApplicaton
					.getContext());
		}
		String str = mPayConfig.getProperty(key);

		if (str == null)
			YLog.e(TAG, "pay config property not found : " + key);

		return str;
	}

	public void initGameConfigParams(Context context) {

	}

}
