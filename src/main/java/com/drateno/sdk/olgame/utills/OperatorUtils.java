/*
 * Reads telephony state and screen size to decide whether a SIM operator can be used and which
 * carrier channel id to report. getOperatorChannelId returns CHANNEL_ID_default for large screens,
 * an absent SIM or an unlisted operator code, and otherwise the id whose prefixes the SIM operator
 * string starts with.
 */
package com.drateno.sdk.olgame.utills;

import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class OperatorUtils {
	public static final int CHANNEL_ID_default = 0;
	public static final int CHANNEL_ID_cmcc = 1;
	public static final int CHANNEL_ID_telecom = 2;
	public static final int CHANNEL_ID_unicom = 4;
	
	public static boolean checkOperatorAvailability(Context ctx){
		boolean isAvailable = false;
		TelephonyManager phoneManager = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
		String operatorStr = phoneManager.getSimOperator();
		// Available means a non-empty SIM operator string with airplane mode off; SIM state is not
		// checked here.
		if(operatorStr != null && operatorStr.length() >= 1){
			boolean isAirPlane = getAirplaneMode(ctx);
			if(!isAirPlane){
				isAvailable = true;
			}
		}
		return isAvailable;
	}

	public static boolean isTablet(Context ctx){
		// Size buckets are ordered, so >= LARGE counts both large and xlarge screens as tablets.
		return (ctx.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;  
	}
	
	public static int getOperatorChannelId(Context ctx){
		if(isTablet(ctx)){
			return CHANNEL_ID_default;
		}
		int cid = CHANNEL_ID_default;
		TelephonyManager phoneManager = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
		String operatorStr = phoneManager.getSimOperator();
		if(operatorStr != null && operatorStr.length() >= 1){
			boolean isSimAvailable = phoneManager.getSimState() != TelephonyManager.SIM_STATE_ABSENT;
			if(isSimAvailable){
				// Matched by prefix in this order; a string matching none of them keeps
				// CHANNEL_ID_default.
				if(operatorStr.startsWith("46000") || operatorStr.startsWith("46002") 
						|| operatorStr.startsWith("46007") || operatorStr.startsWith("46020")){
					cid = CHANNEL_ID_cmcc;
				}else if(operatorStr.startsWith("46001") || operatorStr.startsWith("46006")){
					cid = CHANNEL_ID_unicom;
				}else if(operatorStr.startsWith("46003") || operatorStr.startsWith("46005") || 
						operatorStr.startsWith("46011")){
					cid = CHANNEL_ID_telecom;
				}
			}
		}
		return cid;
	}
	
	private static boolean getAirplaneMode(Context ctx){
		// A default of 0 means a missing setting reads as airplane mode off.
		int isAirplaneMode = Settings.System.getInt(ctx.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0);
		return (isAirplaneMode == 1)? true: false;
	}
}
