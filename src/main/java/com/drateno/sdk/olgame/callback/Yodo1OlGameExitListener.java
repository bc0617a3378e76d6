package com.drateno.sdk.olgame.callback;

/**
 * 退出游戏回调接口
 */
public interface Yodo1OlGameExitListener {
	
	/**
	 *退出游戏返回的状态码
	 *
	 */
	public static enum ExitStatus 
	{
		/**
		 * Two outcomes only; BasicAdapterTelecom maps the exit dialog onto these.
		 */
		SUCCESS, CANCEL
	}
	
	/**
	 * 退出回调
	 * @param status 退出操作的状态码
	 */
	public abstract void exitCallback(Yodo1OlGameExitListener.ExitStatus status);
}
