/*
 * Opens a share dialog through an optional plugin class found by name via reflection, enabled by
 * the share_used config flag that the lazily built singleton reads once. showShare flattens a
 * Yodo1ShareBean into a JSON string and passes it, with a main-thread Handler, to the plugin's
 * showShare(Context, String, Handler). The plugin reports back by sending Messages, which the
 * Handler turns into Yodo1ShareCallback calls.
 */
package com.drateno.sdk.olgame.share;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.drateno.sdk.olgame.utills.OlGameSdkConfigUtils;
import com.drateno.sdk.olgame.utills.YLog;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class Yodo1ShareHelper {
	private static final String INTERFACE_NAME 	= "cn.sharesdk.drateno.share.Yodo1ShareSDKInterface";
	private static final String METHOD_INIT     = "init";
	private static final String METHOD_SHOW     = "showShare";
	private boolean used = false;
	private static Yodo1ShareHelper instance;
	private Yodo1ShareHelper(){
		String useValue = OlGameSdkConfigUtils.getInstance().getBasicConfigValue("share_used");
		if(!TextUtils.isEmpty(useValue) && "true".equals(useValue)){
			used = true;
		}else{
			used = false;
		}
	}
	
	public static Yodo1ShareHelper getInstance(){
		if(instance == null){
			instance = new Yodo1ShareHelper();
		}
		return instance;
	}

	/**
	 * Each call builds a fresh plugin instance and calls init(Context) on it; failures are printed
	 * and ignored.
	 */
	public void init(Context ctx){
		if(used){
			try {
				Class<?> interfaceClass = Class.forName(INTERFACE_NAME);
				if(interfaceClass != null){
					Method initMethod = interfaceClass.getDeclaredMethod(METHOD_INIT, Context.class);
					initMethod.invoke(interfaceClass.newInstance(), new Object[]{ctx});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 分享
	 * @param ctx
	 * @param shareParams
	 * @param callback
	 */
	public void showShare(Context ctx, Yodo1ShareBean shareParams, final Yodo1ShareCallback callback){
		if(used){
			try {
				Class<?> interfaceClass = Class.forName(INTERFACE_NAME);
				if(interfaceClass != null){
					Method showMethod = interfaceClass.getDeclaredMethod(METHOD_SHOW, 
							new Class<?>[]{Context.class, String.class, Handler.class});
					// The JSON keys differ from the bean's field names: notification_icon becomes
					// icon, notification_name becomes name and imagePath becomes image.
					JSONObject jsonObj = new JSONObject();
					jsonObj.put("icon", shareParams.getNotification_icon());
					jsonObj.put("name", shareParams.getNotification_name());
					jsonObj.put("title", shareParams.getTitle());
					jsonObj.put("text", shareParams.getText());
					jsonObj.put("image", shareParams.getImagePath());
					jsonObj.put("url", shareParams.getUrl());
					// With no callback, null is passed as the Handler argument and results have
					// nowhere to go.
					Handler shareHandler = null;
					if(callback != null){
						shareHandler = new Handler(ctx.getMainLooper()){
							@Override
							public void handleMessage(Message msg) {
								if(msg != null){
									// msg.what: 1 error, 2 complete, 3 cancel
									switch(msg.what){
                                    case 1:
                                        callback.onError(msg.arg2,msg.arg1);
                                        break;
                                    case 2:
                                        callback.onComplete(msg.arg2, msg.arg1);
                                        break;
                                    case 3:
                                        callback.onCancel(msg.arg2, msg.arg1);
                                        break;
									}
								}
							}
						};
					}
					// The whole share payload, including the text and URL, is printed to standard
					// output.
					System.out.println("share -- jsonObj = " + jsonObj.toString());
					showMethod.invoke(
							interfaceClass.newInstance(), 
							new Object[]{ctx, jsonObj.toString(), shareHandler});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			// Unlike the other helpers, a disabled showShare logs an error instead of returning
			// silently.
			YLog.e("未开启share功能, 请检查share_used的值");
		}
	}
}
