package com.drateno.sdk.olgame.usercenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Game account login by user name; password is the MD5 of the password.
 */
public class GameUserLoginRequest extends UserCenterRequestBase {
	private String username;
	private String password;

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUsername() {
		return username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	@Override
	protected void fillRequestData(JSONObject dataJson) throws JSONException {
		dataJson.put("channel_code", channelCode);
		dataJson.put("game_appkey", gameAppkey);
		dataJson.put("region_code", regionCode);
		dataJson.put("username", username);
		dataJson.put("password", password);
	}

	@Override
	protected String getToSignString() {
		return "drateno.com" + username + password;
	}
}
