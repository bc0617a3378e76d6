/*
 * Builds the channel-user login request: three opaque arguments are sent next to channel code, app
 * key and region code, and only part of the data is signed.
 */
package com.drateno.sdk.olgame.usercenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 * 用户自己账号中心  渠道用户登录
 *  arg1<code>=渠道用户ID</code>
 *  arg2<code>=渠道用户名</code>
 *  arg3<code>=渠道登录凭证</code>
 * </pre>
 *
 */
public class UserCenterLoginRequest extends UserCenterRequestBase {

	private String arg1;
	private String arg2;
	private String arg3;

	public void setArg1(String arg1) {
		this.arg1 = arg1;
	}

	public void setArg2(String arg2) {
		this.arg2 = arg2;
	}

	public void setArg3(String arg3) {
		this.arg3 = arg3;
	}

	@Override
	protected void fillRequestData(JSONObject dataJson) throws JSONException {
		dataJson.put("channel_code", channelCode);
		dataJson.put("game_appkey", gameAppkey);
		dataJson.put("region_code", regionCode);
		dataJson.put("arg1", arg1);
		dataJson.put("arg2", arg2);
		dataJson.put("arg3", arg3);
	}

	@Override
	protected String getToSignString() {
		// The signed fields are joined with no separator in this fixed order; arg2 and arg3 are
		// sent but not signed, so changing them leaves the sign value unchanged.
		return "drateno.com" + channelCode + gameAppkey + regionCode + arg1;
	}
}
