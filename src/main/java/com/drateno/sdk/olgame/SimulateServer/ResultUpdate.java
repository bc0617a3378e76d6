/*
 * Returns a fixed update-check reply after logging: error_code 0, an empty error, and a data
 * object with version 1.2.1, min_version 1.2.0, a constant download path and a description string.
 */
package com.drateno.sdk.olgame.SimulateServer;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultUpdate extends Result{
	@Override
	public String getResult() {
		Log.d(TAG, "ResultUpdate");
		return getSubmitString();
	}

	public String getSubmitString(){
		JSONObject bodyJson = new JSONObject();
		JSONObject dataJson = new JSONObject();
		try {
			dataJson.put("version", "1.2.1");
			dataJson.put("min_version", "1.2.0");
			dataJson.put("down_path", "http://xxxxxx");
			dataJson.put("description", "abcdef");
			
			bodyJson.put("error_code",0);
			bodyJson.put("error","");
			bodyJson.put("data", dataJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bodyJson.toString();
	}
}
