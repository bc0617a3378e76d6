package com.drateno.sdk.olgame.callback;

/**
 * 注销回调接口
 */
public interface Yodo1OlGameLogoutListener {
	
	/**
	 *注销返回的状态码
	 */
	public static enum LogoutStatus 
	{
		/**
		 * LOGOUT is success, ERROR failure; details go in msg.
		 */
		LOGOUT, ERROR
	}

	/**
	 * 注销回调
	 * @param status 注销操作的状态码
	 * @param msg 当前状态信息
	 */
	public abstract void logoutCallback(Yodo1OlGameLogoutListener.LogoutStatus status, String msg);
}
