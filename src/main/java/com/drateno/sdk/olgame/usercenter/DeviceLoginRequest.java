/*
 * Builds the device-login request, sending channel code, app key, device ID and region code as
 * data, and signing the device ID and app key.
 */
package com.drateno.sdk.olgame.usercenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 * 用户自己账号中心 设备登录
 * ！！！这里暂时不提供找回账号的接口！！！
 * </pre>
 */
public class DeviceLoginRequest extends UserCenterRequestBase {

    private String deviceId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    protected void fillRequestData(JSONObject dataJson) throws JSONException {
        dataJson.put("channel_code", channelCode);
        dataJson.put("game_appkey", gameAppkey);
        dataJson.put("device_id", deviceId);
        dataJson.put("region_code", regionCode);
    }

    @Override
    protected String getToSignString() {
    	// Region and channel codes are sent but not signed; if deviceId was never set, Java string
    	// concatenation puts the text "null" into the signed string.
    	return "drateno.com" + deviceId + gameAppkey;
    }
}
