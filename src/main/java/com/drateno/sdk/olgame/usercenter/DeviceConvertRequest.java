package com.drateno.sdk.olgame.usercenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gives the device account a user name and password; password is the MD5 of the password.
 */
public class DeviceConvertRequest extends UserCenterRequestBase {
	private String uid;
	private String deviceId;
	private String username;
	private String password;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	@Override
	protected void fillRequestData(JSONObject dataJson) throws JSONException {
		dataJson.put("channel_code", channelCode);
		dataJson.put("game_appkey", gameAppkey);
		dataJson.put("region_code", regionCode);
		dataJson.put("uid", uid);
		dataJson.put("device_id", deviceId);
		dataJson.put("username", username);
		dataJson.put("password", password);
	}

	@Override
	protected String getToSignString() {
		return "drateno.com" + uid + deviceId + username;
	}
}
