/*
 * Sends user-center requests: each public method passes a type constant to process, which either
 * answers at once from a local simulated server or posts the request's signed JSON body to the URL
 * chosen for that type. The result always reaches the caller through the Yodo1RequestListener. The
 * helper keeps no per-request state; only the lazily created singleton is shared.
 */
package com.drateno.sdk.olgame.usercenter;

import com.garbevio.share.android.net.Yodo1RequestListener;
import com.garbevio.share.android.net.Yodo1SDKResponse;
import com.drateno.android.net.HttpConnInfo;
import com.drateno.android.net.Yodo1HttpManage;
import com.drateno.sdk.olgame.SimulateServer.GameUtils;
import com.drateno.sdk.olgame.SimulateServer.SimulateServer;
import com.drateno.sdk.olgame.YoOlGameSdkBuild;
import com.drateno.sdk.olgame.utills.YLog;

/**
 * 用户中心相关的请求
 */
public class YoUserCenterHelper {
	/**
	 * Each type is a distinct power of two (1, 2, 4, 8, 16, 64, 128, 256, 512), so each value
	 * selects exactly one case in getServerUrl and a different simulated result.
	 */
	public static final int REQUEST_TYEP_channelLogin = 1;
	public static final int REQUEST_TYEP_deviceLogin = 1 << 1;
	public static final int REQUEST_TYEP_deviceConver = 1 << 2;
	public static final int REQUEST_TYEP_gameUserLogin = 1 << 3;
	public static final int REQUEST_TYEP_gameUserReg = 1 << 4;
	public static final int REQUEST_TYPE_UPDATE = 1 << 6;
	public static final int REQUEST_TYEP_uidReplace = 1 << 7;
	// 用户Uid转移接口
	public static final int REQUEST_TYEP_uidTransfer = 1 << 8;
	public static final int REQUEST_TYEP_regionList = 1 << 9;

	private static final String TAG = "YoUserCenterHelper";

	private static YoUserCenterHelper mInstance;

	private YoUserCenterHelper() {

	}

	/**
	 * The instance is created on the first call and reused afterwards; the helper itself has no
	 * fields that change between requests.
	 */
	public static YoUserCenterHelper getInstance() {
		if (mInstance == null) {
			mInstance = new YoUserCenterHelper();
		}
		return mInstance;
	}

	/**
	 * 渠道信息登录
	 *
	 * @param request 登录信息
	 */
	public void channelLogin(final UserCenterRequestBase request, Yodo1RequestListener listener) {
		process(REQUEST_TYEP_channelLogin, request, listener);
	}

	/**
	 * 设备登录
	 *
	 * @param request   必须使用DeviceLoginRequest类
	 * @param listener
	 */
	public void deviceLogin(final UserCenterRequestBase request, Yodo1RequestListener listener) {
		// Any UserCenterRequestBase is accepted; the type constant only chooses the URL, so
		// sending the wrong request class still posts its body to the device-login endpoint.
		process(REQUEST_TYEP_deviceLogin, request, listener);
	}

	/**
	 * 设备换绑定
	 *
	 * @param request
	 * @param listener
	 */
	public void deviceConver(final UserCenterRequestBase request, Yodo1RequestListener listener) {
		process(REQUEST_TYEP_deviceConver, request, listener);
	}

	/**
	 * Uid替换
	 *
	 * @param request
	 * @param listener
	 */
	public void deviceUidReplace(final UserCenterRequestBase request, Yodo1RequestListener listener) {
		process(REQUEST_TYEP_uidReplace, request, listener);
	}
	/**
	 * Uid转移
	 *
	 * @param request
	 * @param listener
	 */
	public void deviceUidTransfer(final UserCenterRequestBase request, Yodo1RequestListener listener) {
		process(REQUEST_TYEP_uidTransfer, request, listener);
	}

	/**
	 * 游戏账号密码登录
	 *
	 * @param request
	 * @param listener
	 */
	public void gameUserLogin(final UserCenterRequestBase request, Yodo1RequestListener listener) {
		process(REQUEST_TYEP_gameUserLogin, request, listener);
	}

	/**
	 * 游戏账号注册
	 *
	 * @param request
	 * @param listener
	 */
	public void gameUserReg(final UserCenterRequestBase request, Yodo1RequestListener listener) {
		process(REQUEST_TYEP_gameUserReg, request, listener);
	}

	public void getApplicationUpdate(final UserCenterRequestBase request, Yodo1RequestListener listener) {
		process(REQUEST_TYPE_UPDATE, request, listener);
	}

	/**
	 * 获取Region列表的请求
	 *
	 * @param request
	 * @param listener
	 */
	public void getRegionList(final UserCenterRequestBase request, Yodo1RequestListener listener) {
		process(REQUEST_TYEP_regionList, request, listener);
	}

	private void process(int requestType, UserCenterRequestBase request, Yodo1RequestListener listener) {
		// In simulate mode the request object is never read; the type alone picks the canned
		// result, and the listener is called synchronously before process returns, so it must not
		// be null.
		if (GameUtils.isSimulateServer()) {
			SimulateServer server = new SimulateServer(requestType);
			String result = server.getResult();

			Yodo1SDKResponse response = new Yodo1SDKResponse(requestType, true);
			response.setRawData(result.getBytes());
			listener.onYodo1RequestComplete(response);
		} else {
			// Building the body also computes the MD5 sign, so every field the subclass signs must
			// be set before this call.
			String submitStr = request.getSubmitString();
			YLog.d(TAG, "submit str = " + submitStr);
			String url = getServerUrl(requestType);
			HttpConnInfo info = new HttpConnInfo(url);
			info.setPostStringEntity(true);
			info.setPostStringEntity(submitStr);
			info.setMethod("POST");
			// The request type is passed along with the listener, so the response can be matched
			// to the call that made it.
			info.setListener(requestType, null, listener);
			Yodo1HttpManage.getInstance().connect(info);
		}
	}

	/**
	 * All nine type constants have a case; any other value leaves url null, which is then passed
	 * to HttpConnInfo as is.
	 */
	private String getServerUrl(int requestType) {
		String url = null;
		switch (requestType) {
		case REQUEST_TYEP_gameUserLogin:
			url = YoOlGameSdkBuild.getGameLoginUrl();
			break;
		case REQUEST_TYEP_channelLogin:
			url = YoOlGameSdkBuild.getChannelLoginUrl();
			break;
		case REQUEST_TYEP_deviceLogin:
			url = YoOlGameSdkBuild.getDeviceLoginUrl();
			break;
		case REQUEST_TYEP_deviceConver:
			url = YoOlGameSdkBuild.getDeviceConvertUrl();
			break;
		case REQUEST_TYPE_UPDATE:
			url = YoOlGameSdkBuild.getUpdateUrl();
			break;
		case REQUEST_TYEP_gameUserReg:
			url = YoOlGameSdkBuild.getGameRegUrl();
			break;
		case REQUEST_TYEP_uidReplace:
			url = YoOlGameSdkBuild.getDeviceUidReplace();
			break;
		case REQUEST_TYEP_uidTransfer:
			url = YoOlGameSdkBuild.getDeviceUidTransfer();
			break;
		case REQUEST_TYEP_regionList:
			url = YoOlGameSdkBuild.getRegionListUrl();
			break;
		}
		return url;
	}
}
