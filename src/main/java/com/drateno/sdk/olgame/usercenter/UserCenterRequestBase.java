/*
 * Holds the fields shared by every user-center request and builds the POST body; each subclass
 * chooses which fields go into "data" and which fields are signed.
 */
package com.drateno.sdk.olgame.usercenter;

import com.garbevio.share.utils.MD5EncodeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UserCenterRequestBase {

	protected String channelCode;
	protected String gameAppkey;
	protected String regionCode;

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public void setGameAppkey(String gameAppkey) {
		this.gameAppkey = gameAppkey;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	/**
	 * 生成提交内容：data为请求数据，sign为签名串的MD5
	 */
	public String getSubmitString() {
		JSONObject bodyJson = new JSONObject();
		JSONObject dataJson = new JSONObject();
		// The sign is computed before the data is filled, so it depends only on getToSignString
		// and not on the JSON built below.
		String signedString = MD5EncodeUtil.MD5Encode(getToSignString());
		try {
			fillRequestData(dataJson);
			bodyJson.put("data", dataJson);
			bodyJson.put("sign", signedString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bodyJson.toString();
	}

	protected abstract void fillRequestData(JSONObject dataJson) throws JSONException;
	protected abstract String getToSignString();
}
