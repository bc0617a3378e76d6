/*
 * Optionally starts a push plugin that is looked up by class name at run time, so it runs only
 * when that class is present and push_used is enabled.
 */
package com.drateno.sdk.olgame.push;

import android.content.Context;
import android.text.TextUtils;

import com.drateno.sdk.olgame.utills.OlGameSdkConfigUtils;

import java.lang.reflect.Method;

public class Yodo1PushHelper {
	private static final String INTERFACE_NAME 	= "com.drateno.olgame.plugin.pushsdk.Yodo1PushInterface";
	private static final String METHOD_INIT     = "init";
	private boolean used = false;
	private static Yodo1PushHelper instance;
	private Yodo1PushHelper(){
		// Only the exact string "true" enables it; missing, empty or differently cased values
		// leave it off, and the flag is read once.
		String useValue = OlGameSdkConfigUtils.getInstance().getBasicConfigValue("push_used");
		if(!TextUtils.isEmpty(useValue) && "true".equals(useValue)){
			used = true;
		}else{
			used = false;
		}
	}
	
	public static Yodo1PushHelper getInstance(){
		if(instance == null){
			instance = new Yodo1PushHelper();
		}
		return instance;
	}

	/**
	 * A fresh plugin instance is built through its no-argument constructor for each call; any
	 * failure, including a missing class, is printed and ignored.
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
}
