/*
 * Forwards social-network login, sharing and activity lifecycle events to an optional SNS plugin
 * that is found by class name through reflection. Whether anything is forwarded is fixed once,
 * when the lazily built singleton reads the share_used config flag; when the flag is off, every
 * method returns silently. Each call resolves the class and method again and invokes them on a
 * fresh plugin instance, so no plugin object is kept between calls. Share results come back as a
 * JSON string in a Message sent to a main-thread Handler and are unpacked into
 * Yodo1SharePluginCallback.onResult.
 */
package com.drateno.sdk.olgame.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.drateno.sdk.olgame.utills.OlGameSdkConfigUtils;
import com.drateno.sdk.olgame.utills.YLog;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class Yodo1SNSHelper {
	private static final String INTERFACE_NAME 	        = "com.drateno.olgame.plugin.sns.Yodo1SNSInterface";
	private static final String METHOD_INIT             = "init";
	private static final String METHOD_LOGIN            = "login";
	private static final String METHOD_SHARE            = "share";
	private static final String METHOD_ON_ACTIVITY_RESULT = "onActivityResult";
	private static final String METHOD_ON_NEW_INTENT    = "onNewIntent";
	private static final String METHOD_ON_DESTORY 		= "onDestory";
	private boolean used = false;
	private static Yodo1SNSHelper instance;
	/**
	 * Reads the same share_used key as Yodo1ShareHelper, so both share helpers are enabled or
	 * disabled together; only the exact string "true" turns it on.
	 */
	private Yodo1SNSHelper(){
		String useValue = OlGameSdkConfigUtils.getInstance().getBasicConfigValue("share_used");
		if(!TextUtils.isEmpty(useValue) && "true".equals(useValue)){
			used = true;
		}else{
			used = false;
		}
	}
	
	public static Yodo1SNSHelper getInstance(){
		if(instance == null){
			instance = new Yodo1SNSHelper();
		}
		return instance;
	}
	/**
	 * Any reflection failure, such as the plugin class being absent, is printed and swallowed, so
	 * callers get no sign that init did nothing.
	 */
	public void init(Context ctx){
		if(used){
			Class<?> interfaceClass;
			try {
				interfaceClass = Class.forName(INTERFACE_NAME);
				if(interfaceClass != null){
					Method initMethod = interfaceClass.getDeclaredMethod(METHOD_INIT, Context.class);
					initMethod.invoke(interfaceClass.newInstance(), new Object[]{ctx});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public void login(final Activity activity){
		if(used){
			// The plugin's login(Activity) is invoked later on the UI thread; this method returns
			// before that runs.
			activity.runOnUiThread(new Runnable(){
				@Override
				public void run() {
					try {
						Class<?> interfaceClass = Class.forName(INTERFACE_NAME);
						if(interfaceClass != null){
							Method loginMethod = interfaceClass.getDeclaredMethod(METHOD_LOGIN, new Class<?>[]{Activity.class});
							loginMethod.invoke(interfaceClass.newInstance(), new Object[]{activity});
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}
	public void share(final Activity activity,
			final String snsName,
			final String text,
			final String imagePath,
			final String url, 
			final Yodo1SharePluginCallback callback){
		if(used){
			Handler tempHandler = null;
			// Bound to the activity's main looper, so results are delivered on the main thread
			// whichever thread the plugin posts from.
			tempHandler = new Handler(activity.getMainLooper()){
				@Override
				public void handleMessage(Message msg) {
					if(msg.obj != null){
						try {
							// msg.obj is read as JSON through toString(). For example,
							// {"snsName":"a","errorCode":2} yields onResult("a", 2, ""), which is
							// RESULT_CODE_SUCCESS, while a missing errorCode gives -1,
							// RESULT_CODE_UNKNOW. Malformed JSON is printed and no callback fires.
							JSONObject info = new JSONObject(msg.obj.toString());
							String tmpName = info.optString("snsName", "");
							int errCode = info.optInt("errorCode", -1);
							String desc = info.optString("msg", "");
							callback.onResult(tmpName, errCode, desc);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}else{
						YLog.e("Yodo1SNSHelper", "callback message is null !!!");
					}
				}
			};
			// A final copy is needed so the anonymous Runnable can capture the handler.
			final Handler handler = tempHandler;
			activity.runOnUiThread(new Runnable(){
				@Override
				public void run() {
					try {
						Class<?> interfaceClass = Class.forName(INTERFACE_NAME);
						if(interfaceClass != null){
							// The plugin must declare share with exactly these six parameter
							// types, ending with Handler, or the lookup throws and the share is
							// silently dropped.
							Method shareMethod = interfaceClass.getDeclaredMethod(
									METHOD_SHARE, 
									new Class<?>[]{Activity.class, String.class, String.class, String.class, String.class, Handler.class});
							shareMethod.invoke(interfaceClass.newInstance(), new Object[]{
									activity, snsName, text, imagePath, url, handler});
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}
	/**
	 * Unlike login and share, the lifecycle forwards run synchronously on the caller's thread. The
	 * lookup uses primitive int.class, so the plugin method must take int, not Integer; invoke
	 * unboxes the boxed arguments.
	 */
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data){
		if(used){
			try {
				Class<?> interfaceClass = Class.forName(INTERFACE_NAME);
				if(interfaceClass != null){
					Method method = interfaceClass.getDeclaredMethod(
							METHOD_ON_ACTIVITY_RESULT,
							new Class<?>[]{Activity.class, int.class, int.class, Intent.class});
					method.invoke(interfaceClass.newInstance(), new Object[]{
							activity, requestCode, resultCode, data});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public void onNewIntent(Activity activity,Intent intent){
		if(used){
			try {
				Class<?> interfaceClass = Class.forName(INTERFACE_NAME);
				if(interfaceClass != null){
					Method method = interfaceClass.getDeclaredMethod(
							METHOD_ON_NEW_INTENT,
							new Class<?>[]{Activity.class, Intent.class});
					method.invoke(interfaceClass.newInstance(), new Object[]{activity, intent});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The method is looked up by the exact name onDestory, so the plugin must declare that
	 * spelling for this forward to reach it.
	 */
	public void onDestory(Activity activity){
		if(used){
			try {
				Class<?> interfaceClass = Class.forName(INTERFACE_NAME);
				if(interfaceClass != null){
					Method method = interfaceClass.getDeclaredMethod(
							METHOD_ON_DESTORY,
							new Class<?>[]{Activity.class});
					method.invoke(interfaceClass.newInstance(), new Object[]{activity});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
