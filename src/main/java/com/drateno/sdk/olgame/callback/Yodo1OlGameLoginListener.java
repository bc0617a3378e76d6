package com.drateno.sdk.olgame.callback;

/**
 * 登录回调接口：所有和登录相关的动作都需要调用到该接口
 */
public interface Yodo1OlGameLoginListener {
	
	/**
	 *登录返回的状态码
	 *
	 */
	public static enum LoginStatus {
		/**
		 * LOGIN is success; ERROR and ERROR_CHANNEL are separate failures.
		 */
		LOGIN, ERROR, CANCEL, ERROR_CHANNEL
	}

	/**
	 * 登录回调
	 * @param status 登录返回的状态码
	 * @param msg 当前状态信息
	 */
	public abstract void loginCallback(Yodo1OlGameLoginListener.LoginStatus status, String msg);
}
