/*
 * Static helpers for game code that forward to the SDK's singletons and utility classes: config
 * and user-center calls, device and app info lookups, and loading dialogs. Only
 * isSupportChannelLogin adds logic of its own, and the dialog helpers switch to the UI thread
 * before touching the view.
 */
package com.drateno.sdk.olgame;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.garbevio.share.utils.UIUtils;
import com.drateno.sdk.olgame.bean.Yodo1UserInfo;
import com.drateno.sdk.olgame.callback.Yodo1ProgressListener;
import com.drateno.sdk.olgame.callback.Yodo1RegionListCallback;
import com.drateno.sdk.olgame.usercenter.Yodo1UserCenter;
import com.drateno.sdk.olgame.utills.OlGameSdkConfigUtils;
import com.drateno.sdk.olgame.utills.SysUtils;

public class Yodo1Utils {
	
	/**
	 * 动态修改appkey和地区
	 * @param appkey
	 * @param regionCode
	 */
	public static void setDynamicAppkeyAndRegion(String appkey, String regionCode) {
		// Writes both values into the OlGameSdkConfigUtils singleton; nothing is returned or
		// checked here.
		OlGameSdkConfigUtils.getInstance().setUserCenterAppkey(appkey);
		OlGameSdkConfigUtils.getInstance().setRegionCode(regionCode);
	}
	
	/**
	 * 获取区服列表
	 * @param channelCode
	 * @param gameAppkey
	 * @param regionGroupCode
	 * @param callback
	 */
	public static void getRegionList(String channelCode,String gameAppkey,String regionGroupCode,Yodo1RegionListCallback callback){
		// The method returns void, so any result has to come back through callback; the request is
		// handed to the Yodo1UserCenter singleton.
		Yodo1UserCenter.getInstance().getRegionList(channelCode, gameAppkey, regionGroupCode, callback);
	}
	
	public static String getChannelUid(){
		return Yodo1OlGame.getInstance().getChannelUid();
	}
	
	public static boolean isMusicEnabled(Activity context) {
		return Yodo1OlGame.getInstance().isMusicEnabled(context);
	}

	public static boolean isInitSuccess(Context context) {
		return Yodo1OlGame.getInstance().isInitSuccess(context);
	}

	public static Yodo1UserInfo getYodo1User() {
		return Yodo1OlGame.getInstance().getYodo1User();
	}
	
	public static String getChannelCode(Context context) {
		return Yodo1OlGame.getInstance().getUseSdkName(context);
	}

	public static String getPublishSDK(Context context) {
		return Yodo1OlGame.getInstance().getPublishChannelName(context);
	}

	public static String getPlusSDKName(Context context) {
		String channelName = OlGameSdkConfigUtils.getInstance().getPlusSDKName(context);
		return channelName;
	}

	public static String getConfigParameter(String name) {
		return Yodo1OlGame.getInstance().getConfigParameter(name);
	}

	public static boolean isShowFloatButton(Activity context) {
		return Yodo1OlGame.getInstance().isShowFloatButton(context);
	}

	/**
	 * Returns false for an empty name or one of seven listed names, and true otherwise. When the
	 * publish SDK is "tripleplus" the plus SDK name is tested; otherwise the channel code is.
	 * Example: publish "tripleplus" with plus name "unicom" gives false; an empty publish SDK with
	 * channel code "abc" gives true.
	 */
	public static boolean isSupportChannelLogin(Context context) {
		String channelCode = getChannelCode(context);
		String publishSdk = getPublishSDK(context);
		if (!TextUtils.isEmpty(publishSdk) && publishSdk.equals("tripleplus")) {
			String plusSdkName = getPlusSDKName(context);
			// equals is case-sensitive, so a name such as "Unicom" is not excluded.
			if (TextUtils.isEmpty(plusSdkName)
					|| plusSdkName.equals("triple")
					|| plusSdkName.equals("cmcc3c")
					|| plusSdkName.equals("unicom")
					|| plusSdkName.equals("unicom3c")
					|| plusSdkName.equals("telecom")
					|| plusSdkName.equals("telecom3c")
					|| plusSdkName.equals("iapppay")) {
				return false;
			}
		} else {
			if (TextUtils.isEmpty(channelCode)
					|| channelCode.equals("triple")
					|| channelCode.equals("cmcc3c")
					|| channelCode.equals("unicom")
					|| channelCode.equals("unicom3c")
					|| channelCode.equals("telecom")
					|| channelCode.equals("telecom3c")
					|| channelCode.equals("iapppay")) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 显示加载提示
	 * @param activity
	 */
	public static void showLoadingBar(final Activity activity){
		// runOnUiThread runs the task at once when already on the UI thread and otherwise posts
		// it, so these helpers may be called from any thread.
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				UIUtils.showLoadingDialog(activity);
			}
		});
	}
	
	/**
	 * The same UI-thread switch; millisecond and listener are passed through to UIUtils unchanged.
	 */
	public static void showProgressLoadingBar(final Activity activity,final long millisecond,final Yodo1ProgressListener listener){
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				UIUtils.showProgressLoadingDialog(activity, millisecond, listener);
			}
		});
	}
	
	/**
	 * 关闭加载提示
	 * @param activity
	 */
	public static void hideLoadingBar(final Activity activity){
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				UIUtils.hideLoadingDialog();
			}
		});
	}
	
	/**
	 * 截屏
	 * @param activity 当前要截屏的Activity
	 * @param imagePath 要保存的图片路径
	 * @param imageName 要保存的图片的名称
	 * @return
	 */
	public static String getScreenshot(Activity activity,String imagePath, String imageName){
		// Returns whatever string SysUtils produces for the saved image; imagePath and imageName
		// choose where it is written.
		return SysUtils.getAndSaveCurrentImage(activity, imagePath, imageName);
	}
	
	/**
	 * 获取本机的sd卡位置
	 * @return
	 */
	public static String getSDCardPath(){
		return SysUtils.getSDCardPath();
	}
	
	public static String getAppName(Context context) {
		return SysUtils.getAppName(context);
	}
	
	public static String getMAC(Context context) {
		return SysUtils.getMAC(context);
	}

	public static String getIP(Context context) {
		return SysUtils.getIP(context);
	}

	public static String getIMEI(Context context) {
		return SysUtils.getIMEI(context);
	}
	
	public static String getAppVersion(Context context) {
		// Appending an empty string turns the version code into its String form.
		return SysUtils.getVersionCode(context)+"";
	}
	
}
