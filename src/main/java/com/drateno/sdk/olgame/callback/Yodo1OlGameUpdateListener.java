package com.drateno.sdk.olgame.callback;

/**
 * 更新接口：所有和更新相关的动作都需要调用到该接口
 */
public interface Yodo1OlGameUpdateListener {
	
	/**
	 *更新返回的状态码
	 *
	 */
	public static enum UpdateStatus {
		/**
		 * Two outcomes only; any detail is passed in msg.
		 */
		SUCCESSFUL, FAILED
	}

	/**
	 * 返回回调
	 * @param status 当前状态
	 * @param msg 当前状态信息
	 */
	public abstract void updateCallback(UpdateStatus status, String msg);
}
