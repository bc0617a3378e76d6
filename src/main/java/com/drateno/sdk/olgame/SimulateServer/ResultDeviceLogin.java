/*
 * Returns a fixed device-login reply after logging: error_code 0, an empty error, and a data
 * object with the same constant uid and token as the channel login but no extra field.
 */
package com.drateno.sdk.olgame.SimulateServer;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultDeviceLogin extends Result{
	@Override
	public String getResult() {
		Log.d(TAG, "ResultDeviceLogin");
		return getSubmitString();
	}

	public String getSubmitString(){
		JSONObject bodyJson = new JSONObject();
		JSONObject dataJson = new JSONObject();
		try {
			dataJson.put("uid", "4grgf5yh54gh");
			dataJson.put("token", "6u56jyjy6j76j67hthhsw");

			bodyJson.put("error_code",0);
			bodyJson.put("error","");
			bodyJson.put("data", dataJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bodyJson.toString();
	}
}
