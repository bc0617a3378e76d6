/*
 * Builds the device-replace request, which pairs a uid with a device ID and sends them with the
 * channel code, app key and region code from the base class.
 */
package com.drateno.sdk.olgame.usercenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 * 用户自己账号中心 设备替换
 * </pre>
 */
public class DeviceReplaceRequest extends UserCenterRequestBase {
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
        dataJson.put("channel_code", channelCode);
        dataJson.put("game_appkey", gameAppkey);
        dataJson.put("uid", uid);
        dataJson.put("device_id", deviceId);
        dataJson.put("region_code", regionCode);
    }

    @Override
    protected String getToSignString() {
    	// Only uid and deviceId follow the fixed prefix here, so the app key and channel code are
    	// sent in the data but are not covered by the sign.
    	return "drateno.com" + uid + deviceId;
    }
}
