/*
 * Returns a fixed create-order reply after logging its class name under the inherited tag: JSON
 * with error_code 0, an empty error and no data object.
 */
package com.drateno.sdk.olgame.SimulateServer;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultCreateOrder extends Result{
	@Override
	public String getResult() {
		Log.d(TAG, "ResultCreateOrder");
		return getSubmitString();
	}

	public String getSubmitString(){
		JSONObject bodyJson = new JSONObject();
		try {

			bodyJson.put("error_code",0);
			bodyJson.put("error","");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bodyJson.toString();
	}
}
