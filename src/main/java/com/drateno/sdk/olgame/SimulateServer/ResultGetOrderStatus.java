/*
 * Returns a fixed order-status reply after logging: error_code 0, a non-empty error message
 * string, and a top-level status of 3 rather than a nested data object.
 */
package com.drateno.sdk.olgame.SimulateServer;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultGetOrderStatus extends Result{

	@Override
	public String getResult() {
		Log.d(TAG, "ResultGetOrderStatus");
		return getSubmitString();
	}

	public String getSubmitString(){
		JSONObject bodyJson = new JSONObject();
		try {
			bodyJson.put("error_code",0);
			bodyJson.put("error","成功");
			bodyJson.put("status",3);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bodyJson.toString();
	}
}
