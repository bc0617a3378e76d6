package com.drateno.sdk.olgame.usercenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gives the device account a user name and password; password is the MD5 of the password.
 */
public class DeviceConvertRequest extends GameUserLoginRequest {
	private String uid;
	private String deviceId;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	@Override
	protected void fillRequestData(JSONObject dataJson) throws JSONException {
		super.fillRequestData(dataJson);
		dataJson.put("uid", uid);
		dataJson.put("device_id", deviceId);
	}

	@Override
	protected String getToSignString() {
		return "drateno.com" + uid + deviceId + getUsername();
	}
}
