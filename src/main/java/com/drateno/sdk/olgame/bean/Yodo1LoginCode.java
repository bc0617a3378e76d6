package com.drateno.sdk.olgame.bean;

/**
 * 部分三方登录平台会有自己的返回码方便管理 扩展后返回用户中心的详细结果
 *
 */
public class Yodo1LoginCode {
	/**
	 * 错误码
	 */
	public LoginErrorCode state;
	/**
	 * 其它详细信息
	 */
	public String content;
	/**
	 * 是否是新用户
	 */
	public boolean isNewUser;
	/**
	 * 用户类型
	 */
	public int userType;
	
	/**
	 * Outcome kept in state; UNREGIST and CANCEL are reported apart from a plain FAILED.
	 */
	public static enum LoginErrorCode {
		SUCCESS, // success
		FAILED, // 失败
		UNREGIST, // 用户未注册
		CANCEL, // 用户取消
	}
	
	/**
	 * Values for userType, telling which identifier the account rests on.
	 */
	public static class UserType {
		
		/** channels id*/
		public static final int CHANNELID = 1;
		/** channels account*/
		public static final int ACCOUNT = 2;
		/** base of device id*/
		public static final int DEVICEID = 3;
		
	}
}
