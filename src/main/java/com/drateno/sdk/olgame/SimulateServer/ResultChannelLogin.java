/*
 * Builds a fixed channel-login reply: getResult logs under the inherited tag, then returns
 * getSubmitString's JSON with error_code 0, an empty error, and a data object holding a constant
 * uid and token plus an empty extra.
 */
package com.drateno.sdk.olgame.SimulateServer;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultChannelLogin extends Result{
	@Override
	public String getResult() {
		Log.d(TAG, "ResultChannelLogin");
		return getSubmitString();
	}

	public String getSubmitString(){
		JSONObject bodyJson = new JSONObject();
		JSONObject dataJson = new JSONObject();
		try {
			dataJson.put("uid", "4grgf5yh54gh");
			dataJson.put("token", "6u56jyjy6j76j67hthhsw");
			dataJson.put("extra", "");
			
			bodyJson.put("error_code",0);
			bodyJson.put("error","");
			bodyJson.put("data", dataJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bodyJson.toString();
	}
}
