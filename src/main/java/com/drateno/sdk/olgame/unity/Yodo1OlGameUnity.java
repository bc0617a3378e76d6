/*
 * Android activity that Unity code calls into. It forwards activity lifecycle events to
 * Yodo1Interface and starts SDK logins, registration, account conversion, payment, exit and role
 * reporting, turning each asynchronous SDK callback into a JSON message for the game. The login
 * entry points differ in which SDK call they make and which type string they report.
 * ChannelAndUserCenterLogin picks between device login and the combined login from the
 * isDeviceLogin flag, so setDeviceLogin has to be called first to take effect. Callbacks reread
 * the stored Unity target through the shared sp field each time, and the static isAge flag is
 * written by anti-addiction callbacks after a successful login.
 */
package com.drateno.sdk.olgame.unity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.drateno.sdk.olgame.Yodo1Interface;
import com.drateno.sdk.olgame.Yodo1OlGame;
import com.drateno.sdk.olgame.Yodo1OlGameCommunityListener;
import com.drateno.sdk.olgame.Yodo1Utils;
import com.drateno.sdk.olgame.bean.PayInfo;
import com.drateno.sdk.olgame.bean.Yodo1UserInfo;
import com.drateno.sdk.olgame.callback.Yodo1AccountListener;
import com.drateno.sdk.olgame.callback.Yodo1OlChannelAndUserCenterLoginListener;
import com.drateno.sdk.olgame.callback.Yodo1OlGameExitListener;
import com.drateno.sdk.olgame.callback.Yodo1OlGameLoginListener;
import com.drateno.sdk.olgame.callback.Yodo1OlGameLogoutInThirdSdkListener;
import com.drateno.sdk.olgame.callback.Yodo1OlGamePayListener;
import com.drateno.sdk.olgame.usercenter.Yodo1UserCenter;
import com.drateno.sdk.olgame.utills.OlGameSdkConfigUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unity activity that bridges game calls to the SDK. Every result goes back to Unity as a JSON
 * string with a "type" key. It is sent with UnitySendMessage to the objName/methodName pair that
 * setActivationCodeCallback stored in the "drateno_unity_message" preferences. Until that pair is
 * stored, results are dropped with no error, except that ChannelPay logs one.
 */
@SuppressLint({ "NewApi" })
public class Yodo1OlGameUnity extends UnityPlayerActivity {

	// Read only by ChannelAndUserCenterLogin to choose deviceLogin over userCenterAndChannelLogin;
	// setDeviceLogin is the only writer.
	private boolean isDeviceLogin = false;//默认不使用快速登录
	// Reassigned inside each callback just before reading objName and methodName, so it holds
	// whichever preferences object was fetched last; nothing relies on an earlier value.
	private SharedPreferences sp;
	// Set in onCreate; several methods pass this static reference, not this, to the SDK and to
	// runOnUiThread.
	public static Yodo1OlGameUnity instance = null;
	// Holds the uid from the last successful _UserCenterLogin; it is written before the token is
	// read from the same response.
	private String m_uid = "";
	// Static, so the value survives across callers; it changes only when an anti-addiction
	// callback reports AGE (true) or NONAGE (false), and other statuses leave it as it was.
	public static boolean isAge = false;//标记是否成年

	/*
	 * 游戏活动生命周期
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The static reference is set before the SDK calls below, so anything reached from them
		// that goes through instance sees this activity.
		instance = this;
		Yodo1Utils.isInitSuccess(this);
		Yodo1Interface.onCreate(this);
	}

	// Returns the activity registered in onCreate; if none exists yet it builds one with new, and
	// that object has not gone through onCreate or the SDK setup there.
	public static Yodo1OlGameUnity Instance() {
		if (instance == null) {
			instance = new Yodo1OlGameUnity();
		}
		return instance;
	}

	// Same lookup as Instance(), reachable through an existing object instead of statically.
	public Yodo1OlGameUnity returnInstance() {
		if (instance == null) {
			instance = new Yodo1OlGameUnity();
		}
		return instance;
	}

	// Each lifecycle override runs the superclass step first and then hands the same activity to
	// the matching Yodo1Interface hook.
	@Override
	protected void onPause() {
		super.onPause();
		Yodo1Interface.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Yodo1Interface.onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Yodo1Interface.onDestroy(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Yodo1Interface.onResume(this);
	}

	// Instance-level getter for the static flag, so callers holding an object can read it; it
	// stays false until an anti-addiction callback reports AGE.
	public boolean isAge(){
		return isAge;
	}

	/**
	 * 获取应用的AppKey（非channelAppkey）
	 */
	public String getUCenterAppKey() {
		// Value comes from the SDK's basic configuration under USER_CENTER_APP_KEY;
		// _UserCenterLogin reads the same key.
		return OlGameSdkConfigUtils.getInstance().getBasicConfigValue("USER_CENTER_APP_KEY");
	}

	/**
	 * 获取渠道号
	 */
	public String getChannelCode() {
		// Read from the same basic configuration as the user-center key, under CHANNEL_CODE.
		return OlGameSdkConfigUtils.getInstance().getBasicConfigValue("CHANNEL_CODE");
	}

	/**
	 * 获取应用文件目录路径
	 */
	public String getAppPath() {
		// The path is logged at error level, then computed again for the return value; both calls
		// give the application files directory.
		String path = instance.getApplicationContext().getFilesDir().getAbsolutePath();
		Log.e("getAppPath",path);
		return instance.getApplicationContext().getFilesDir().getAbsolutePath();
	}

	/**
	 * 获取游戏的默认工作方式（是否开启快速登录）
	 */
	public String getIsDeviceLogin() {
		// Returns the text "true" or "false", matching what setDeviceLogin accepts.
		return String.valueOf(isDeviceLogin);
	}

	/**
	 * 在SDK login之前调用，告知SDK是否开启设备号快速登录
	 */
	public void setDeviceLogin(String value) {
		// Only the exact string "true" turns device login on; "True", "1" or "" turn it off, and a
		// null value throws NullPointerException here.
		if (value.equals("true")) {
			isDeviceLogin = true;
		} else {
			isDeviceLogin = false;
		}
	}

	/************************************ SDK 接口 ************************************/

	/**
	 * 调用SDK登录（SDK登录 + SDK用户中心登录）
	 *
	 * @param appkey: 设置了快速登录时，传入获取到的 appkey。未设置快速登录时，可传入 “” 或 null
	 */
	public void ChannelAndUserCenterLogin(String appkey) {
		// With device login on, the appkey goes to deviceLogin, which reports only success.
		// Otherwise the combined login runs with isLogin true and reports both outcomes.
		if (isDeviceLogin) {
			deviceLogin(appkey);
		} else {
			userCenterAndChannelLogin(appkey, true);
		}

	}

	// Starts a channel-only login with isLogin true, then registers the third-party logout
	// listener. Unity gets drateno_logoutThirdSdk whenever the SDK reports a logout, and the
	// status and msg are not forwarded.
	public void ChannelLogin() {
		ChannelLoginWithoutUserCenter(true);
		Yodo1OlGame.getInstance().logoutInThirdSdk(instance,
				new Yodo1OlGameLogoutInThirdSdkListener() {
					@Override
					public void logoutInThirdSdkCallback(Yodo1OlGameLogoutInThirdSdkListener.LogoutInThirdSdkStatus logoutStatus, String msg) {
						JSONObject message = new JSONObject();
						try {
							message.put("type", "drateno_logoutThirdSdk");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (message != null) {
							// Preferences are fetched from UnityPlayer.currentActivity at callback
							// time, so the objName/methodName pair saved most recently by
							// setActivationCodeCallback is used.
							sp = UnityPlayer.currentActivity.getSharedPreferences("drateno_unity_message", Context.MODE_PRIVATE);
							String objName = sp.getString("objName", null);
							String methodName = sp.getString("methodName", null);

							if (objName != null && methodName != null) {
								UnityPlayer.UnitySendMessage(objName, methodName, message.toString());
							}

						}
					}
				});
	}

	/**
	 * SDK 只调用 SDK 用户中心注册
	 */
	public void UserCenterRegister(String _username, String _password, String regionCode) {
		// Registers a user-center account. On success Unity gets uid and token taken from the
		// response's "data" object; on failure it gets the response's "error" text under msg.
		Yodo1Interface.registUserCenter(instance, _username,
				_password, regionCode,
				new Yodo1UserCenter.Yodo1UserCenterCallback() {
					@Override
					public void userCenterCallback(boolean isSuccess,
												   String msg) {
						JSONObject json = null;
						try {
							// The response is parsed before the success check, so both branches
							// read from the same object. Example: msg
							// {"data":{"uid":"42","token":"t"}} with success produces
							// {"type":"UserCenter_Register","uid":"42","token":"t"}.
							json = new JSONObject(msg);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (isSuccess) {
							if (msg != null) {
								JSONObject message = new JSONObject();
								String uid = "";
								String token = "";
								try {
									// optString gives "" for a missing uid or token. If "data"
									// itself is missing, getJSONObject throws before any put runs,
									// so Unity receives "{}" with no type.
									uid = json.getJSONObject("data").optString(
											"uid");
									token = json.getJSONObject("data")
											.optString("token");

									message.put("type", "UserCenter_Register");
									message.put("uid", uid);
									message.put("token", token);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								String data = message.toString();
								if (data != null) {
									sp = UnityPlayer.currentActivity.getSharedPreferences("drateno_unity_message", Context.MODE_PRIVATE);
									String objName = sp.getString("objName", null);

									String methodName = sp.getString("methodName", null);
									if (objName != null && methodName != null) {
										UnityPlayer.UnitySendMessage(objName, methodName, data);
									}
								}
							}

						} else {
							JSONObject message = new JSONObject();
							String msg_res = "";
							try {
								message.put("type", "UserCenter_RegisterFail");
								// The type is put before "error" is read, so a response without
								// "error" still sends UserCenter_RegisterFail, only without a msg
								// key.
								msg_res = json.getString("error");
								message.put("msg", msg_res);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if (message != null) {
								sp = UnityPlayer.currentActivity.getSharedPreferences("drateno_unity_message", Context.MODE_PRIVATE);
								String objName = sp.getString("objName", null);
								String methodName = sp.getString("methodName", null);

								if (objName != null && methodName != null) {
									UnityPlayer.UnitySendMessage(objName, methodName, message.toString());
								}

							}
						}
					}
				});
	}

	/**
	 * SDK 只调用 SDK 用户中心登录以及注册
	 */
	public void UserCenterLoginAndRegistration(String _username, String _password, String regionCode) {
		// Same flow and message shape as UserCenterRegister, but it calls loginUserCenter and
		// reports UserCenter_LoginAndRegistration or UserCenter_LoginAndRegistrationFail.
		Yodo1Interface.loginUserCenter(instance, _username,
				_password, regionCode,
				new Yodo1UserCenter.Yodo1UserCenterCallback() {

					@Override
					public void userCenterCallback(boolean isSuccess,
												   String msg) {
						JSONObject json = null;
						try {
							json = new JSONObject(msg);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (isSuccess) {
							if (msg != null) {
								JSONObject message = new JSONObject();
								String uid = "";
								String token = "";
								try {
									uid = json.getJSONObject("data").optString(
											"uid");
									token = json.getJSONObject("data")
											.optString("token");
									message.put("type", "UserCenter_LoginAndRegistration");
									message.put("uid", uid);
									message.put("token", token);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								String data = message.toString();
								if (data != null) {
									sp = UnityPlayer.currentActivity.getSharedPreferences("drateno_unity_message", Context.MODE_PRIVATE);
									String objName = sp.getString("objName", null);

									String methodName = sp.getString("methodName", null);
									if (objName != null && methodName != null) {
										UnityPlayer.UnitySendMessage(objName, methodName, data);
									}
								}
							}
						} else {
							JSONObject message = new JSONObject();
							String msg_res = "";
							try {
								message.put("type", "UserCenter_LoginAndRegistrationFail");
								msg_res = json.getString("error");
								message.put("msg", msg_res);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if (message != null) {
								sp = UnityPlayer.currentActivity.getSharedPreferences("drateno_unity_message", Context.MODE_PRIVATE);
								String objName = sp.getString("objName", null);
								String methodName = sp.getString("methodName", null);

								if (objName != null && methodName != null) {
									UnityPlayer.UnitySendMessage(objName, methodName, message.toString());
								}

							}
						}
					}
				});
	}

	/**
	 * SDK 只调用 SDK 用户中心登录
	 */
	public void UserCenterLogin(String arg1,String arg2, String arg3, String regionCode) {
		// Empty strings in the first three arguments become null before the call; regionCode is
		// passed unchanged. Example: ("", "abc", "", "cn") becomes (null, "abc", null, "cn").
		_UserCenterLogin("".equals(arg1) ? null : arg1, "".equals(arg2) ? null : arg2, "".equals(arg3) ? null : arg3, regionCode);
	}

	/**
	 * SDK只调用SDK登录
	 *
	 * @param isLogin （是否开启用户中心， true：不开启，false：开启）
	 */
	public void ChannelLoginWithoutUserCenter(boolean isLogin) {
		// Status LOGIN sends Channel_login with arg1 to arg3 copied from the SDK message, and
		// ERROR sends drateno_login_failed. Any other status sends nothing.
		Yodo1Interface.loginChanncel(Yodo1OlGameUnity.this,
				isLogin, new Yodo1OlGameLoginListener() {
					// SDK 各接口调用完成之后回调
					@Override
					public void loginCallback(
							Yodo1OlGameLoginListener.LoginStatus loginStatus,
							String msg) {

						JSONObject loginjson = null;
						String arg1 = null;
						String arg2 = null;
						String arg3 = null;

						if (loginStatus == Yodo1OlGameLoginListener.LoginStatus.LOGIN) {
							if (msg != null) {
								try {
									// This parsed object is used only to read arg1 to arg3; the
									// type put into it is never sent.
									loginjson = new JSONObject(msg);
									loginjson.put("type", "Channel_login");
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}

							if (loginjson != null) {
								// optString returns "" for a missing key. If msg is null or does
								// not parse, the three values stay null.
								arg1 = loginjson.optString("arg1");
								arg2 = loginjson.optString("arg2");
								arg3 = loginjson.optString("arg3");
							}
							// Putting a null value removes the key in org.json, so with arg1 null
							// that key is absent. With msg null nothing is put at all and Unity
							// receives "{}".
							JSONObject data = new JSONObject();
							if (msg != null) {
								try {
									data.put("type", "Channel_login");
									data.put("arg1", arg1);
									data.put("arg2", arg2);
									data.put("arg3", arg3);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							sp = UnityPlayer.currentActivity.getSharedPreferences("drateno_unity_message", Context.MODE_PRIVATE);
							String objName = sp.getString("objName", null);

							String methodName = sp.getString("methodName", null);
							if (objName != null && methodName != null) {
								UnityPlayer.UnitySendMessage(objName, methodName, data.toString());
							}

						} else if (loginStatus == Yodo1OlGameLoginListener.LoginStatus.ERROR) {
							JSONObject message = new JSONObject();
							try {
								message.put("type", "drateno_login_failed");
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if (message != null) {
								sp = UnityPlayer.currentActivity.getSharedPreferences("drateno_unity_message", Context.MODE_PRIVATE);
								String objName = sp.getString("objName", null);
								String methodName = sp.getString("methodName", null);

								if (objName != null && methodName != null) {
									UnityPlayer.UnitySendMessage(objName, methodName, message.toString());
								}

							}
						}
					}
				});
	}

	/**
	 * 调用SDK UserCenter登录
	 */

	public void _UserCenterLogin(String arg1,String arg2, String arg3, String regionCode) {
		// Runs the user-center channel login with the configured app key. Success sends
		// UserCenter_login with uid and token, records m_uid and then starts the anti-addiction
		// check. Failure sends UserCenter_login_failed with no detail.
		String appkey = OlGameSdkConfigUtils.getInstance().getBasicConfigValue("USER_CENTER_APP_KEY");
		// 调用SDK用户中心登录
		Yodo1UserCenter.getInstance().userCenterChannelLogin(
				Yodo1OlGameUnity.this, arg1, arg2,arg3, appkey,regionCode, new Yodo1UserCenter.Yodo1UserCenterCallback() {

					@Override
					public void userCenterCallback(boolean isSuccess,
												   String msg) {
						JSONObject json = null;
						if (isSuccess) {
							if (msg != null) {
								try {
									json = new JSONObject(msg);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								JSONObject message = new JSONObject();
								String uid = "";
								String token = "";
								try {
									uid = json.getJSONObject("data").optString("uid");
									// m_uid is updated before the token is read, so it is set even
									// if the later puts fail.
									m_uid = uid;
									token = json.getJSONObject("data").optString("token");
									message.put("type", "UserCenter_login");
									message.put("uid", uid);
									message.put("token", token);
								} catch (JSONException e) {
									e.printStackTrace();
								}

								String data = message.toString();
								if (data != null) {
									sp = UnityPlayer.currentActivity.getSharedPreferences("drateno_unity_message", Context.MODE_PRIVATE);
									String objName = sp.getString("objName", null);

									String methodName = sp.getString("methodName", null);
									if (objName != null && methodName != null) {
										UnityPlayer.UnitySendMessage(objName, methodName, data);
									}
								}
							}

							// Starts on every success, even when msg is null. The raw SDK message
							// is passed through, and the resulting status sets the static isAge.
							Yodo1Interface.antiAddiction(Yodo1OlGameUnity.this,msg,new Yodo1OlGameCommunityListener() {
								@Override
								public void openCommunityCallback(CommunityStatus status) {
									 // Only AGE and NONAGE change the flag; any other status keeps
									 // the previous value.
									 if(status == CommunityStatus.AGE){
									 	isAge = true;
									 }else if(status == CommunityStatus.NONAGE){
										isAge = false;
									 }
								}

							});
						} else {
							JSONObject message = new JSONObject();
							try {
								message.put("type", "UserCenter_login_failed");
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if (message != null) {
								sp = UnityPlayer.currentActivity.getSharedPreferences("drateno_unity_message", Context.MODE_PRIVATE);
								String objName = sp.getString("objName", null);
								String methodName = sp.getString("methodName", null);

								if (objName != null && methodName != null) {
									UnityPlayer.UnitySendMessage(objName, methodName, message.toString());
								}

							}
						}
					}
				});
		// Runs right after the login request is issued, not from its callback, so the account
		// listener is registered even when the login later fails.
		SwitchAccount();
	}

	/**
	 * 调用SDK登录（SDK登录 + SDK用户中心登录）
	 *
	 * @param Appkey: 设置了快速登录时，传入获取到的 appkey。未设置快速登录时，可传入 “” 或 null
	 */
	public void userCenterAndChannelLogin(String Appkey, boolean isLogin) {
		// isLogin comes before the appkey in this SDK call, the reverse of this method's
		// parameters. Success sends drateno_login with uid and token, then starts the
		// anti-addiction check that sets isAge.
		Yodo1OlGame.getInstance().channelAndUserCenterLogin(
				Yodo1OlGameUnity.this, isLogin, Appkey,
				new Yodo1OlChannelAndUserCenterLoginListener() {

					@Override
					public void callback(ChannelAndUserCenterStatus status, String msg) {
						JSONObject json = null;
						// Every status except SUCCESS is reported as drateno_login_failed.
						if (status == ChannelAndUserCenterStatus.SUCCESS) {
							if (msg != null) {

								try {
									json = new JSONObject(msg);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								JSONObject message = new JSONObject();
								String uid = "";
								String token = "";
								try {
									// Same extraction as the other logins: a missing "data" object
									// throws before any put, and Unity gets "{}".
									uid = json.getJSONObject("data").optString("uid");
									token = json.getJSONObject("data").optString("token");
									message.put("type", "drateno_login");
									message.put("uid", uid);
									message.put("token", token);
								} catch (JSONException e) {
									e.printStackTrace();
								}

								String data = message.toString();
								if (data != null) {
									sp = UnityPlayer.currentActivity.getSharedPreferences("drateno_unity_message", Context.MODE_PRIVATE);
									String objName = sp.getString("objName", null);

									String methodName = sp.getString("methodName", null);
									if (objName != null && methodName != null) {
										UnityPlayer.UnitySendMessage(objName, methodName, data);
									}
								}
							}
							Yodo1Interface.antiAddiction(Yodo1OlGameUnity.this,msg,new Yodo1OlGameCommunityListener() {
								@Override
								public void openCommunityCallback(CommunityStatus status) {
									 if(status == CommunityStatus.AGE){
									 	isAge = true;
									 }else if(status == CommunityStatus.NONAGE){
										isAge = false;
									 }
								}

							});
						} else {
							JSONObject message = new JSONObject();
							try {
								message.put("type", "drateno_login_failed");
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if (message != null) {
								sp = UnityPlayer.currentActivity.getSharedPreferences("drateno_unity_message", Context.MODE_PRIVATE);
								String objName = sp.getString("objName", null);
								String methodName = sp.getString("methodName", null);

								if (objName != null && methodName != null) {
									UnityPlayer.UnitySendMessage(objName, methodName, message.toString());
								}

							}
						}
					}
				});
	}

	// Quick login by region. Success sends uid and token as "drateno_fast_login"; failure sends the
	// "error" text.
	public void FastLogin(String regionCode) {
		Yodo1Interface.loginQuick(
				Yodo1OlGameUnity.this, regionCode, new Yodo1UserCenter.Yodo1UserCenterCallback() {

					@Override
					public void userCenterCallback(boolean isSuccess, String msg) {

						JSONObject json = null;
						try {
							// Parsed before the success check so the failure branch can read
							// "error". Example: success with {"data":{"uid":"7","token":"k"}}
							// sends {"type":"drateno_fast_login","uid":"7","token":"k"}.
							json = new JSONObject(msg);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (isSuccess) {
							if (msg != null) {

								JSONObject message = new JSONObject();
								String uid = "";
								String token = "";
								try {
									uid = json.getJSONObject("data").optString("uid");
									token = json.getJSONObject("data").optString("token");
									message.put("type", "drateno_fast_login");
									message.put("uid", uid);
									message.put("token", token);
								} catch (JSONException e) {
									e.printStackTrace();
								}

								String data = message.toString();
								if (data != null) {
									sp = UnityPlayer.currentActivity.getSharedPreferences("drateno_unity_message", Context.MODE_PRIVATE);
									String objName = sp.getString("objName", null);

									String methodName = sp.getString("methodName", null);
									if (objName != null && methodName != null) {
										UnityPlayer.UnitySendMessage(objName, methodName, data);
									}
								}
							}
						} else {
							JSONObject message = new JSONObject();
							String msg_res = "";
							try {
								message.put("type", "drateno_fast_login_failed");
								// The type is already in place, so a response without "error"
								// still sends drateno_fast_login_failed, only without msg.
								msg_res = json.getString("error");
								message.put("msg", msg_res);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if (message != null) {
								sp = UnityPlayer.currentActivity.getSharedPreferences("drateno_unity_message", Context.MODE_PRIVATE);
								String objName = sp.getString("objName", null);
								String methodName = sp.getString("methodName", null);

								if (objName != null && methodName != null) {
									UnityPlayer.UnitySendMessage(objName, methodName, message.toString());
								}

							}
						}
					}
				});
	}

	// Converts the current device account into a username/password account. The username and the
	// raw SDK message are logged at error level.
	public void userTemp2Official(String regionCode, String userName, String pwd) {
		Log.e("drateno_ConvertDeviceUserToFormalUser", userName);
		Yodo1Interface.userTemp2Official(
			Yodo1OlGameUnity.this, regionCode, userName, pwd, new Yodo1UserCenter.Yodo1UserCenterCallback() {

					@Override
					public void userCenterCallback(boolean isSuccess, String msg) {

						JSONObject json = null;
						try {
							json = new JSONObject(msg);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (isSuccess) {
							Log.e("drateno_ConvertDeviceUserToFormalUser", msg);
							if (msg != null) {
								JSONObject message = new JSONObject();
								try {
									// On success the response's "error_code" value is sent as msg
									// under type converDeviceUserToFormalUser. Because it is read
									// before either put, a missing error_code leaves Unity with
									// "{}".
									String code = json.getString("error_code");

									message.put("msg", code);
									message.put("type", "converDeviceUserToFormalUser");
								} catch (JSONException e) {
									e.printStackTrace();
								}

								String data = message.toString();
								if (data != null) {
									sp = UnityPlayer.currentActivity.getSharedPreferences("drateno_unity_message", Context.MODE_PRIVATE);
									String objName = sp.getString("objName", null);

									String methodName = sp.getString("methodName", null);
									if (objName != null && methodName != null) {
										UnityPlayer.UnitySendMessage(objName, methodName, data);
									}
								}
							}
						} else {
							Log.e("drateno_ConvertDeviceUserToFormalUser", msg);
							JSONObject message = new JSONObject();
							String msg_res = "";
							try {
								// Failure reuses the registration failure type, so Unity cannot
								// tell a failed conversion from a failed UserCenterRegister by
								// type alone.
								message.put("type", "UserCenter_RegisterFail");
								msg_res = json.getString("error");
								message.put("msg", msg_res);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if (message != null) {
								sp = UnityPlayer.currentActivity.getSharedPreferences("drateno_unity_message", Context.MODE_PRIVATE);
								String objName = sp.getString("objName", null);
								String methodName = sp.getString("methodName", null);

								if (objName != null && methodName != null) {
									UnityPlayer.UnitySendMessage(objName, methodName, message.toString());
								}

							}
						}
					}
				});
	}

	/***************************** UnityPlayer Message *****************************/

	public void setActivationCodeCallback(String objName, String methodName) {
		// Nothing is saved when methodName is null or empty. objName is saved whatever it holds,
		// and a null objName removes the stored key, which makes every later sender skip the
		// message.
		if ((methodName != null) && (methodName.length() != 0)) {
			sp = UnityPlayer.currentActivity.getSharedPreferences(
					"drateno_unity_message", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("objName", objName);// 用putString的方法保存数据
			editor.putString("methodName", methodName);// 用putString的方法保存数据
			// commit writes synchronously, so a callback that fires right after this call already
			// reads the new pair.
			editor.commit();// 提交当前数据

		}
	}

	/**
	 * 按键名读取JSON中的字符串值
	 */
	private String getJsonString(JSONObject obj, String JsonKey) {

		// The check only logs; execution continues, so a null obj still reaches optString below
		// and throws NullPointerException.
		if ((obj == null) || (JsonKey.equals(""))) {
			Log.e("Yodo1OlGameUnity", "getJsonString : obj or JsonKey is null !!!");
		}
		// optString returns "" for a missing key. An empty result is logged, but "" is still
		// returned to the caller.
		String jsonValue = obj.optString(JsonKey);
		if (jsonValue.equals("")) {
			Log.e("Yodo1OlGameUnity", "getJsonString : jsonValue is null !!!");
		}
		return jsonValue;
	}

	/*
	 * 按照SDK类型：调用SDK支付
	 */
	public void ChannelPay(String _payInfo) {
		// If _payInfo is not valid JSON, obj stays null and the first getJsonString call throws
		// NullPointerException, so pay is never reached. Example: {"ProductPrice":"6","Number":2}
		// gives price 6.0 and number 2, with every other string field "".
		JSONObject obj = null;
		try {
			obj = new JSONObject(_payInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		PayInfo payInfo = new PayInfo();
		// ProductPrice must be present and numeric: a missing key becomes "", and Float.valueOf
		// then throws NumberFormatException before pay is called. Number, DisplayAmount (oppo
		// only) and Level are 0 when missing or not numbers.
		payInfo.setProductPrice(Float.valueOf(getJsonString(obj, "ProductPrice")));// 原价
		payInfo.setProductDescription(getJsonString(obj, "ProductDescription"));
		payInfo.setProductId(getJsonString(obj, "ProductId"));
		payInfo.setProductName(getJsonString(obj, "ProductName"));
		payInfo.setPlayerId(getJsonString(obj, "PlayerId"));
		payInfo.setNumber(obj.optInt("Number"));// 数量
		payInfo.setOppoProductNumber(obj.optInt("DisplayAmount"));//oppo商品填写.
		payInfo.setLevel(obj.optInt("Level"));// 等级

		payInfo.setProductIndex(getJsonString(obj, "ProductIndex"));// 商品索引(计费用)
		payInfo.setProductIndexCustom(getJsonString(obj, "ProductIndexCustom"));//自定义计费点

		// Only one PayInfo is built per call; the listener below maps the SDK result to a Unity
		// message after the payment flow ends.
		Yodo1Interface.pay(Yodo1OlGameUnity.this,
				payInfo, new Yodo1OlGamePayListener() {
					@Override
					public void payCallback(
							Yodo1OlGamePayListener.PayStatus payStatus, String msg) {
						// The stored pair is read before the status is mapped. If it is missing,
						// only the error log below runs and Unity hears nothing about the payment.
						sp = UnityPlayer.currentActivity.getSharedPreferences("drateno_unity_message", Context.MODE_PRIVATE);
						String objName = sp.getString("objName", null);
						String methodName = sp.getString("methodName", null);

						String payResult = null;
						if (objName != null && methodName != null) {
							// A status other than these three leaves payResult null, and putting
							// null removes the key, so Unity receives only {"type":"drateno_pay"}.
							if (payStatus == Yodo1OlGamePayListener.PayStatus.SUCCESSFUL) {
								payResult = "PayResult_SUCCESSFUL";
							} else if (payStatus == Yodo1OlGamePayListener.PayStatus.FAILED) {
								payResult = "PayResult_FAILED";
							} else if (payStatus == Yodo1OlGamePayListener.PayStatus.CANCELED) {
								payResult = "PayResult_CANCELED";
							}
							JSONObject json = new JSONObject();
							try {
								json.put("type", "drateno_pay");
								json.put("payResult", payResult);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							UnityPlayer.UnitySendMessage(objName, methodName,
									json.toString());
						} else {
							Log.e("Yodo1OlGameUnity",
									"ChannelPay, objName or methodName is null !!! you must call 'setActivationCodeCallback()'");
						}

					}
				});
	}

	// SDK退出接口
	public void ExitGame() {
		// Only ExitStatus.SUCCESS produces a message; other statuses do nothing here. The activity
		// is not finished by this code.
		Yodo1Interface.exit(instance,
				new Yodo1OlGameExitListener() {
					@Override
					public void exitCallback(ExitStatus exitStatus) {
						if (exitStatus == Yodo1OlGameExitListener.ExitStatus.SUCCESS) {
							// Unless the configured SDK name is "91", the account is logged out
							// and the SDK destroy hook runs before Unity is told.
							if (!OlGameSdkConfigUtils.getInstance().getUseSdkName(instance).equals("91")) {
								Yodo1Interface.logout(instance, null);
								Yodo1Interface.onDestroy(instance);
							}
							// drateno_exit is sent after the logout and destroy calls above, so
							// the game receives it once those SDK calls have returned.
							JSONObject json = new JSONObject();
							try {
								json.put("type", "drateno_exit");
							} catch (JSONException e) {
								e.printStackTrace();
							}
							String data = json.toString();
							if (data != null) {
								sp = UnityPlayer.currentActivity.getSharedPreferences("drateno_unity_message", Context.MODE_PRIVATE);
								String objName = sp.getString("objName", null);

								String methodName = sp.getString("methodName", null);
								if (objName != null && methodName != null) {
									UnityPlayer.UnitySendMessage(objName, methodName, data);
								}
							}
						}
					}
				});
	}

	/**
	 * 显示退出游戏确认弹窗
	 */
	@SuppressLint("NewApi")
	public void AndroidExitGame() {
		// AlertDialog has to be built and shown on the UI thread, so the work is posted there
		// through the static instance.
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(instance);
				builder.setMessage("确定要退出游戏吗?");
				builder.setTitle("提示");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// System.exit ends the process directly, so onDestroy and its
								// Yodo1Interface.onDestroy call do not run. The negative button
								// has no listener and only dismisses the dialog.
								System.exit(0);
							}
						});
				builder.setNegativeButton("取消", null);
				builder.create().show();
			}
		});
	}

	/**
	 * 显示防沉迷提示弹窗
	 */
	public void dialogAddiction(final String ageFlag) {
		// Shows an anti-addiction notice on the UI thread; the text depends only on ageFlag.
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(instance);

				// Only the exact string "true" selects the first message; any other non-null value
				// selects the second.
				if (ageFlag.equals("true")) {
					builder.setMessage("累计游戏时间超过3小时，游戏收益（经验，金钱）减半。");
				} else {
					builder.setMessage("累计游戏时间超过5小时，游戏收益为0。");
				}
				builder.setTitle("防沉迷提示");
				builder.setNegativeButton("确定", null);
				builder.create().show();
			}
		});
	}

	@SuppressLint("NewApi")
	public void showFloatButton(final String show) {
		// The string is turned into a boolean on the caller's thread before posting; only "true"
		// shows the button.
		final boolean isShow = show.equals("true");

		instance.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The SDK call runs inside the posted Runnable, on the UI thread.
				Yodo1Interface.showFloatButton(instance, isShow);
			}
		});
	}


	/**
	 * 设备登录
	 */
	public void deviceLogin(String appkey) {
		// Only success reaches Unity; a failed device login sends nothing. It uses the same
		// "drateno_login" type as the combined login, so Unity handles both results the same way.
		Yodo1UserCenter.getInstance().userCenterDeviceLogin(
				instance, appkey,
				new Yodo1UserCenter.Yodo1UserCenterCallback() {

					@Override
					public void userCenterCallback(boolean isSuccess,
												   String msg) {
						// Example: success with {"data":{"uid":"9","token":"z"}} sends
						// {"type":"drateno_login","uid":"9","token":"z"}. A missing "data" object
						// sends "{}".
						JSONObject json = null;
						if (isSuccess) {
							if (msg != null) {
								try {
									json = new JSONObject(msg);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								JSONObject message = new JSONObject();
								String uid = "";
								String token = "";
								try {
									uid = json.getJSONObject("data").optString("uid");
									token = json.getJSONObject("data").optString("token");
									message.put("type", "drateno_login");
									message.put("uid", uid);
									message.put("token", token);
								} catch (JSONException e) {
									e.printStackTrace();
								}

								String data = message.toString();
								if (data != null) {
									sp = UnityPlayer.currentActivity.getSharedPreferences("drateno_unity_message", Context.MODE_PRIVATE);
									String objName = sp.getString("objName", null);

									String methodName = sp.getString("methodName", null);
									if (objName != null && methodName != null) {
										UnityPlayer.UnitySendMessage(objName, methodName, data);
									}
								}
							}

						}
					}
				});
	}

	/**
	 * 注册账号切换与注销回调
	 */
	public void SwitchAccount() {
		// Registers the SDK account listener. A successful switch sends drateno_SwitchAccount and
		// a successful logout sends drateno_logoutAccount. The data argument is not forwarded, and
		// unsuccessful events send nothing.
		Yodo1Interface.setYodo1AccountCallback(new Yodo1AccountListener() {

			@Override
			public void onSwitch(boolean isSuccess, final String data) {
				// Unity receives only the type, so it has to fetch any new account details through
				// a later login call.
				if (isSuccess) {
					JSONObject message = new JSONObject();
					try {
						message.put("type", "drateno_SwitchAccount");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (message != null) {
						sp = UnityPlayer.currentActivity.getSharedPreferences("drateno_unity_message", Context.MODE_PRIVATE);
						String objName = sp.getString("objName", null);
						String methodName = sp.getString("methodName", null);

						if (objName != null && methodName != null) {
							UnityPlayer.UnitySendMessage(objName, methodName, message.toString());
						}

					}
				}
			}

			@Override
			public void onLogout(boolean isSuccess, String data) {
				// Same pattern as onSwitch: only a successful logout reaches the game.
				if (isSuccess) {
					JSONObject message = new JSONObject();
					try {
						message.put("type", "drateno_logoutAccount");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (message != null) {
						sp = UnityPlayer.currentActivity.getSharedPreferences("drateno_unity_message", Context.MODE_PRIVATE);
						String objName = sp.getString("objName", null);
						String methodName = sp.getString("methodName", null);

						if (objName != null && methodName != null) {
							UnityPlayer.UnitySendMessage(objName, methodName, message.toString());
						}

					}
				}
			}
		});
	}

	// Reports the game role to the SDK from a JSON string. Unity key names differ from the fields:
	// playerId feeds roleId, playerName roleName, playerLevel roleLevel, gameServerId serverId and
	// vipLevel vip.
	public void SubmitUserData(String data) {
		Log.i("yodo1OlgameUnity", data);
		Yodo1UserInfo userinfo = new Yodo1UserInfo();

		String state = "";
		String roleId = "";
		String roleName = "";
		String roleLevel = "";
		String serverId = "";
		String serverName = "";
		String balance = "";
		String vip = "";
		String partyName = "";

		// 获得json对象

		try {
			// If data does not parse, every field stays "" and the empty user info is still
			// submitted; optString also gives "" for each missing key.
			JSONObject json = new JSONObject(data);
			Log.i("yodo1OlgameUnity", json.toString());
			state = json.optString("state");
			roleId = json.optString("playerId");
			roleName = json.optString("playerName");
			roleLevel = json.optString("playerLevel");
			serverId = json.optString("gameServerId");
			serverName = json.optString("gameServerName");
			balance = json.optString("balance");
			vip = json.optString("vipLevel");
			partyName = json.optString("partyName");

		} catch (JSONException e) {
			e.printStackTrace();
		}

		Log.i("yodo1OlgameUnity", roleName + " " + roleLevel + " " + serverId + " " + serverName);
		// Argument order matters because all nine values are strings: state, roleId, roleName,
		// roleLevel, serverId, serverName, balance, vip, partyName.
		userinfo.set(state, 	roleId, 	roleName, 	roleLevel, 	serverId,
				serverName, 	balance,	vip, 	partyName);
		Yodo1Interface.submitUserData(instance,userinfo);

	}
}
