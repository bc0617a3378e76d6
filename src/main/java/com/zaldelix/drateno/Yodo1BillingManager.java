/*
 * Builds a PayInfo from the game's purchase arguments, hands it to Yodo1Interface.pay, and reports
 * the outcome to native code through the native payResult method. The SDK callback logs the
 * returned message and then queues the result onto the GLSurfaceView's event queue, so native code
 * receives it on the renderer thread. The activity is kept in a static field, so every instance
 * pays against the activity given to the most recent constructor.
 */
package com.zaldelix.drateno;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.umeng.analytics.game.UMGameAgent;
import com.drateno.sdk.olgame.Yodo1Interface;
import com.drateno.sdk.olgame.bean.PayInfo;
import com.drateno.sdk.olgame.callback.Yodo1OlGamePayListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Yodo1BillingManager {

	protected GLSurfaceView view;
	
	private boolean enterlogin=false;
	/**
	 * Static, so it is shared by all instances and overwritten by each constructor call.
	 */
	private static Activity myActivity	= null;  
	
	public Yodo1BillingManager(Activity activity, GLSurfaceView view) {
		myActivity = activity;
		this.view = view;
	}
	
 
	public void billingLogin() {
		 
		System.out.println("======billing");
	}
	
	public static void onResume(Activity activity)
	{
	}
	
	public static void onPause(Activity activity)
	{
	}
	
	public void startPay(String productid,boolean isReview) {
		
		if(isReview)
		{
			view.queueEvent(new Runnable(){
				public void run() {
					
				}});
		}
	}
	
	
	
	
	/**
	 * price and number are final because the callback captures them for the analytics call; the
	 * level sent is always 6.
	 */
	public void pay(String productIndexCustom,String productIndex,String playerid,String productid,
	    final	int price,String des,String productname,String playername,final int number,String userId)
	{
		PayInfo payinfo = new PayInfo();
		payinfo.setProductIndex(productIndex);
		payinfo.setProductIndexCustom(productIndexCustom);
		payinfo.setPlayerId(playerid);
		payinfo.setProductId(productid);
		payinfo.setProductPrice(price);
		payinfo.setProductDescription(des);
		payinfo.setProductName(productname);
		payinfo.setNumber(number);
		payinfo.setLevel(6);
		
		Yodo1Interface.pay(myActivity, payinfo, new Yodo1OlGamePayListener() {
			
			@Override
			public void payCallback(final PayStatus payStatus,String msg) {
				
				Log.e("kt", "msg====="+msg);
				getErrorCode(msg);
				// Hops from the SDK's callback thread to the GL thread before calling native code.
				view.queueEvent(new Runnable(){
					public void run() {
				// Only SUCCESSFUL records the purchase with UMGameAgent and reports true; every
				// other status reports false.
				switch (payStatus) {
				case SUCCESSFUL:
					UMGameAgent.pay(price, number, 2);
					payResult(true);
					break;
				case FAILED:
					
					payResult(false);
					break;
				case CANCELED:
					payResult(false);
					break;
				case UNKNOWN:
					payResult(false);
					break;
				default:
					payResult(false);
					break;
				}
}});
				
			}
		});
	}
	/**
	 * Returns -1 for a null or unparseable message, and 0 for valid JSON without error_code
	 * (optInt's default); for example {"error_code":5} gives 5.
	 */
	private int getErrorCode(String resMsg) {
		
		int code = -1;
		 
		JSONObject jsonObj = null;
		if (resMsg != null) {
			try {
				jsonObj = new JSONObject(resMsg);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		if (jsonObj != null) {
			code =  jsonObj.optInt("error_code");
		}
		
		return code;
	}
	//c++定义格式  JNIEXPORT void JNICALL Java_com_zaldelix_drateno_Yodo1BillingManager_payResult(JNIEnv * env,jobject thizz,jboolean,payResult)
	public native void payResult(boolean payResult);
 
}
