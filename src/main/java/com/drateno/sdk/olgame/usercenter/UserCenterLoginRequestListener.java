package com.drateno.sdk.olgame.usercenter;

import com.garbevio.share.android.net.Yodo1SDKResponse;

/**
 * 用户中心登陆请求监听
 * 
 */
public interface UserCenterLoginRequestListener {
	/**
	 * 收到用户中心登录请求的响应
	 */
	void onUserCenterLoginResponse(Yodo1SDKResponse response);
}
