package com.drateno.sdk.olgame.callback;

/**
 * 渠道登录和用户中心登录回调接口：所有和登录相关的动作都需要调用到该接口
 */
public interface Yodo1OlChannelAndUserCenterLoginListener {

	/**
	 *登录返回的状态码
	 *
	 */
	public static enum ChannelAndUserCenterStatus {
		/**
		 * ERROR_CHANNEL reports a channel error, kept apart from FAIL.
		 */
		SUCCESS, CANCEL, FAIL, ERROR_CHANNEL
	}

	/**
	 * 登录回调
	 * @param status 登录返回的状态码
	 * @param msg 当前状态信息
	 */
	public abstract void callback(ChannelAndUserCenterStatus status, String msg);
}
