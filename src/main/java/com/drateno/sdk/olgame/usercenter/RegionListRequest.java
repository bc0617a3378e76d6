/*
 * Builds the request for a game's region list, sending channel code, app key and region group
 * code, and leaving region code unused.
 */
package com.drateno.sdk.olgame.usercenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取游戏的Region列表
 *
 */
public class RegionListRequest extends UserCenterRequestBase {
	/**
	 * 分区分组代码
	 */
	protected String regionGroupCode;

	public void setRegionGroupCode(String regionGroupCode) {
		this.regionGroupCode = regionGroupCode;
	}

	@Override
	protected void fillRequestData(JSONObject dataJson) throws JSONException {
		dataJson.put("channel_code", channelCode);
		dataJson.put("game_appkey", gameAppkey);
		dataJson.put("region_group_code", regionGroupCode);
	}

	@Override
	protected String getToSignString() {
		// Only the group code is signed, so the channel code and app key in the data are not
		// covered by the sign.
		return "drateno.com" +  regionGroupCode;
	}
}
