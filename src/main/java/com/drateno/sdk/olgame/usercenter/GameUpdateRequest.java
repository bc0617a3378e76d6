/*
 * Builds the app update request, sending only channel code and app key, and signing the app key
 * after a fixed prefix.
 */
package com.drateno.sdk.olgame.usercenter;

import org.json.JSONException;
import org.json.JSONObject;

public class GameUpdateRequest extends UserCenterRequestBase {

    @Override
    protected void fillRequestData(JSONObject dataJson) throws JSONException {
        dataJson.put("channel_code", channelCode);
        dataJson.put("game_appkey", gameAppkey);
    }

    @Override
    protected String getToSignString() {
    	return "drateno.com" + gameAppkey;
    }
}
