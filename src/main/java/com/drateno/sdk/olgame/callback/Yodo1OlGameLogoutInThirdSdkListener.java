package com.drateno.sdk.olgame.callback;

/**
 * 三方SDK注销回调接口
 */
public interface Yodo1OlGameLogoutInThirdSdkListener {
	
	/**
	 *注销返回的状态码
	 *
	 */
	public static enum LogoutInThirdSdkStatus {
		/**
		 * LOGOUT is success, ERROR failure; details go in msg.
		 */
		LOGOUT, ERROR
	}

	/**
	 * 注销回调
	 * @param status 注销返回的状态码
	 * @param msg 当前状态信息
	 */
	public abstract void logoutInThirdSdkCallback(Yodo1OlGameLogoutInThirdSdkListener.LogoutInThirdSdkStatus status, String msg);
}
