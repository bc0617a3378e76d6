/*
 * Connects the game's native layer to account, friend, leaderboard, reward, analytics and
 * server-list calls made through the imported SDK classes. Most public methods start an
 * asynchronous SDK request. Its callback stores the outcome in instance fields such as userid,
 * username and usererror. It then posts a Runnable through GLSurfaceView.queueEvent, so the
 * matching native *Result method runs on the GL rendering thread. The static activity and view are
 * set by the constructor and read by nearly every method, so an instance must exist before
 * anything else is called, including the static setKTListeners. usererror is shared by all flows,
 * so many results pass along a code left behind by an earlier call.
 */
package com.zaldelix.drateno;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.kryptanium.plugin.KTPluginError;
import com.kryptanium.plugin.KTPluginExecutor;
import com.kryptanium.plugin.sns.KTSNS;
import com.elmetia.open.KTAccountManager;
import com.elmetia.open.KTError;
import com.elmetia.open.KTFriendship;
import com.elmetia.open.KTLeaderboard;
import com.elmetia.open.KTLeaderboardPaginator;
import com.elmetia.open.ElmeTia;
import com.elmetia.open.KTRewardItem;
import com.elmetia.open.KTUser;
import com.umeng.analytics.game.UMGameAgent;
import com.drateno.sdk.olgame.Yodo1Interface;
import com.drateno.sdk.olgame.Yodo1Utils;
import com.drateno.sdk.olgame.bean.Yodo1RegionList;
import com.drateno.sdk.olgame.bean.Yodo1UserInfo;
import com.drateno.sdk.olgame.callback.Yodo1LoginCallback;
import com.drateno.sdk.olgame.callback.Yodo1RegionListCallback;
import com.drateno.sdk.olgame.elmetia.Yodo1KTAccountAPI;
import com.drateno.sdk.olgame.elmetia.Yodo1KTAccountManager;
import com.drateno.sdk.olgame.elmetia.Yodo1KTFriendship;
import com.drateno.sdk.olgame.elmetia.Yodo1KTLeaderboard;
import com.drateno.sdk.olgame.elmetia.Yodo1ElmeTia;
import com.drateno.sdk.olgame.usercenter.Yodo1UserCenter;
import com.drateno.sdk.olgame.utills.OlGameSdkConfigUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each new instance replaces the static activity and view, so the surface of the most recently
 * built instance receives every queued result, even results started from an older instance.
 */
public class Yodo1KTManager {

	private static Activity myActivity = null;
	protected static GLSurfaceView view = null;
	
	/**
	 * Running total per reward type id, added to by dispatchReward. This class only puts entries
	 * and never removes them, so totals keep growing across reward batches.
	 */
	public static Hashtable<String, Long> mRewards = new Hashtable<String, Long>();
	/**
	 * Static default that getServerList replaces with the URL found for the configured region;
	 * serverUrl() returns whatever value is current.
	 */
	static String serverurl = "http://game-api.example/";//服务器地址
	/**
	 * Guards getFriends so only one friend-list request is in flight; the result callback sets it
	 * back to false.
	 */
	private boolean loadingFriends = false;
	
	String ucyid = "";
	String ucuid = "";
	String platform = "";
	/**
	 * Stores the activity and view in statics and measures the default display once; later
	 * rotation or resizing does not update the stored width and height.
	 */
	public Yodo1KTManager(Activity activity, GLSurfaceView view) {
		Yodo1KTManager.myActivity = activity;
		Yodo1KTManager.view = view;
		// screenWidth and screenHeight are declared further down, but Java runs every field
		// initializer before the constructor body, so the values measured here are not reset to 0.
		DisplayMetrics dm = new DisplayMetrics();
		myActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		System.out.println("screenWidth========" + screenWidth +"," + screenHeight);
	}
	
	/**
	 * Cache of the last user reported to native code, written by ucLoginSuccess and ktUserProfile.
	 * Login, registration and profile results all read from it, so a failed call reports whatever
	 * an earlier call left here.
	 */
	boolean userisSuccess = false;
	String userid = "";
	String username = "";
	String userurl = "";
	int usergender = 0;
	int usererror = 0;
	String userscore = "";
	int isnewuser = 0;
	
	//友盟统计等级
	public void umengStartLevel(int level,int smalllevel){
		// The level name is built as "level-" + level + "_" + smalllevel; for example, level 3,
		// sub-level 2 gives "level-3_2", and the finish and fail calls below use the same format.
		UMGameAgent.startLevel("level-" + level + "_" + smalllevel);
	}
	
	public void umengFinishLevel(int level,int smalllevel){
		UMGameAgent.finishLevel("level-" + level + "_" + smalllevel);
	}
	
	public void umengFailLevel(int level,int smalllevel){
		UMGameAgent.failLevel("level-" + level + "_" + smalllevel);
	}
	
	public void umengPay(int cost,int count,int type){
		UMGameAgent.pay( cost, count, type);
	}
	
	public void umengPay(double money ,  String item ,  int number ,  double price ,  int source ){
		UMGameAgent.pay( money, item, number, price, source);
	}
	
	public void umengBuy(String productid,int number,double price){
		UMGameAgent.buy( productid, number, price);
	}
	
	public void umengUse(String productid,int number, double price){
		UMGameAgent.use( productid, number, price);
	}
	
	public void umengBonus(double coin , int triggertype){
		UMGameAgent.bonus( coin , triggertype);
	}
	
	public void umengBonus(String productid , int num , double price , int triggertype){
		UMGameAgent.bonus( productid , num , price , triggertype);
	}

	//drateno umeng统计
	public void yodo1Umeng(String eventName) {
		UMGameAgent.onEvent(myActivity, eventName);
	}
	
	//获取友盟参数
	public String yodo1ConfigParams(String param){
		// A missing parameter comes back as null, and the literal "params" is returned instead, so
		// callers always get a non-null string.
		String params = UMGameAgent.getConfigParams(myActivity, param);
		if(params == null){
			params = "params";
		}
		
		return params;
	}
	
	//是否显示首充
	public boolean showFristRecharge(){
		// The literal is the receiver of equals, so a missing (null) parameter gives false rather
		// than an exception; only the exact value "on" turns the offer on.
		if("on".equals(UMGameAgent.getConfigParams(myActivity, "SHOW_FIRST_RECHARGE"))){
			return true;
		}
		return false;
	}

	public boolean isMusicState() {
		return Yodo1Utils.isMusicEnabled(myActivity);
	}
	
	/**
	 * Filled in by the constructor and used as the numerators of the 640- and 960-based scale
	 * factors.
	 */
	private int screenWidth = 0;
	private int screenHeight = 0;
	
	private final String saveFileName = "yodo1test.txt";   
	
	/**
	 * These keep the defaults -1, -1, -1, false and 0 until readData succeeds. saveData writes the
	 * file but does not change these fields.
	 */
	private int mapVersion = -1;//地图版本
	private int storeVersion = -1;//商店版本
	private int replayVersion = -1;//回放版本
    private boolean isUserRegist = false;//是否注册过用户 ture为是、false为否
    private int prefsNewGuest = 0;//是否新用户引导
    
	public int getMapVersion() {
		return mapVersion;
	}
	
	public int getStoreVersion() {
		return storeVersion;
	}
	public int getReplayVersion() {
		return replayVersion;
	}

	public boolean getIsUserRegist() {
		return isUserRegist;
	}

	public int getPrefsNewGuest(){
		return prefsNewGuest;
	}
	
	public String cmcc3cStr = "cmcc3c";
	public String telecomStr = "telecom";
	
	/**
	 * True when the channel code ends with either suffix; for example "xyz_telecom" matches, while
	 * "telecomxyz" does not.
	 */
	public boolean getChannelCode(){
		String channelname = Yodo1Utils.getChannelCode(Yodo1KTManager.myActivity);
		if(channelname.endsWith(cmcc3cStr) || channelname.endsWith(telecomStr)){
			return true;
		}else{
		return false;
		}
	}

	public String getChannelName(){
		String channelname = Yodo1Utils.getChannelCode(Yodo1KTManager.myActivity);
		return channelname;
	}
	
	/**
	 * Reads the fields back in the exact order saveData writes them: three ints, a boolean, then
	 * an int. Changing either method without the other misreads the file.
	 */
	public void readData() {   
        try  
        {   
            FileInputStream fStream = myActivity.openFileInput(saveFileName);   
            DataInputStream dStream = new DataInputStream(fStream);   
              
            // If the file is missing, the defaults stay. A file that is too short throws
            // EOFException, an IOException, partway through, so the fields read before that point
            // keep their new values.
            mapVersion = dStream.readInt();   
            storeVersion = dStream.readInt();   
            replayVersion = dStream.readInt();  
            isUserRegist = dStream.readBoolean();
            prefsNewGuest = dStream.readInt();
              
            dStream.close();   
            fStream.close();   
            
            for (int i = 0; i < 3; i ++) {
        		System.out.println("readData======");
        	}
        }  
        catch (FileNotFoundException e)   
        {   
            e.printStackTrace();   
            System.out.println("readData FileNotFoundException===========");
        }  
        catch (IOException e)   
        {   
            e.printStackTrace();   
            System.out.println("readData IOException=======");
        }     
	}
	
	/**
	 * Overwrites the private file with one fixed-size record. The arguments are written only to
	 * disk, so the getters show them only after the next readData.
	 */
	public void saveData(int mapv , int storev , int replayv,boolean userregist,int prefsNewGuest) {   
		
        try  
        {   
        	FileOutputStream fStream = Yodo1KTManager.myActivity.openFileOutput(saveFileName, myActivity.MODE_PRIVATE); 
        	          
            // The write order here must match the read order in readData.
            DataOutputStream dStream = new DataOutputStream(fStream);   
            
            //把数据写入文件   
            dStream.writeInt(mapv);   
            dStream.writeInt(storev);   
            dStream.writeInt(replayv);  
            dStream.writeBoolean(userregist);
            dStream.writeInt(prefsNewGuest);
            
            dStream.close();   
            fStream.close();   
            System.out.println("saveData===========");
        }  
        catch (FileNotFoundException e)   
        {   
            e.printStackTrace();   
            System.out.println("saveData FileNotFoundException===========");
        }  
        catch (IOException e)   
        {   
            e.printStackTrace();   
            System.out.println("saveData IOException===========");
        }   
	}
	
	/**
	 * 获取屏幕宽度相对于640的缩放比例，保留两位小数。
	 */
	public float getScreenWidthScale() {
       // The result is screenWidth / 640, rounded half-up to two decimals; for example, 720 gives
       // 1.125, which becomes 1.13, and 1080 gives 1.6875, which becomes 1.69. Before the
       // constructor runs, the width is 0 and the result is 0.0.
       float temp = screenWidth / 640.0f;
	   int scale = 2;//设置位数 
	   int roundingMode = BigDecimal.ROUND_HALF_UP;//表示四舍五入，可以选择其他舍值方式，例如去尾，等等. 
	   BigDecimal bd = new BigDecimal(temp); 
	   return bd.setScale(scale,roundingMode).floatValue(); 
	}
	
	/**
	 * 获取屏幕高度相对于960的缩放比例，保留两位小数。
	 */
	public float getScreenHeightScale() {
       // Same rounding against 960; for example, 1280 gives 1.3333…, which becomes 1.33, and 1920
       // gives exactly 2.0.
       float temp = screenHeight / 960.0f;
	   int scale = 2;//设置位数 
	   int roundingMode = BigDecimal.ROUND_HALF_UP;//表示四舍五入，可以选择其他舍值方式，例如去尾，等等. 
	   BigDecimal bd = new BigDecimal(temp); 
	   return bd.setScale(scale,roundingMode).floatValue(); 
	}
	
	/**
	 * Registers the four SDK listeners. The disappear handler dereferences the static view, so a
	 * Yodo1KTManager must have been constructed before that event fires.
	 */
	public static void setKTListeners() {
		Yodo1ElmeTia.setOnActivityStatusChangedListener(new ElmeTia.OnActivityStatusChangedListener() {
			@Override
			public void onActivityChanged(boolean statues) {
				Log.e("yodo1ktmanager", "setonactivitystatuschangelistener====" + statues);
				// This native call runs directly on the SDK's callback thread; unlike the
				// disappear handler below, it is not posted through queueEvent.
				OnActivityStatusChangedResult(statues);
			}
		});
		Yodo1ElmeTia.setOnAppearListener(new ElmeTia.OnAppearListener() {
			@Override
			public void onAppear() {
				System.out.println("ElmeTia Opened");
			}
		});
		Yodo1ElmeTia.setOnDisappearListener(new ElmeTia.OnDisappearListener() {
			@Override
			public void onDisappear() {
				System.out.println("ElmeTia Closed");
				// The native disappear hook is posted so it runs on the GL thread.
				view.queueEvent(new Runnable() {
					@Override
					public void run() {
						OnDisappearResult();
					}
				});
			}
		});
		Yodo1ElmeTia.setOnDispatchRewardsListener(new ElmeTia.OnDispatchRewardsListener() {
			@Override
			public void onDispatchRewards(ArrayList<KTRewardItem> rewards) {
				System.out.println("ElmeTia Dispatch Rewards");
				// Each item in the batch is folded into mRewards by type id.
				for (KTRewardItem reward : rewards) {
					dispatchReward(reward);
				}
			}
		});
	}
	
	//按类型累计奖励数值
	public static void dispatchReward(KTRewardItem reward) {
		// Adds the item's value to the running total for its type; for example, two "coin" items
		// of 10 and 5 leave mRewards.get("coin") at 15. The first item of a type starts its total.
		String type = reward.getTypeId();
		Long total = mRewards.get(type);
		if (total != null) {
			mRewards.put(type, total + reward.getValue());
		} else {
			mRewards.put(type, reward.getValue());
		}
	}
	
	public void ktUpdate() {
		Yodo1ElmeTia.update();
	}
	
	public void ktShow() {
		Yodo1ElmeTia.show();
	}
	
	boolean isSuccessT = false;
	String useridT = "";
	int errorT = 0;
	
	//设置昵称
	private int nickError = 0;
    public void setKtNickName() {
		// The nickname comes from ZEditText.getNickName(); isLegalCharacter reads it again
		// separately.
		final String et_nickname = ZEditText.getNickName();
		
		// When the word-check call reports true, the update is not sent, and native code gets
		// failure code -2000 with the entered name.
		if(isLegalCharacter()){
			setNickNameResult(et_nickname, false,-2000);
		}else{
			// Result handling runs on the GL thread. A successful update with a user and name
			// reports the user's stored nickname after fileterSpecialCharacter; every other
			// outcome reports the returned nickname as a failure.
			Yodo1KTAccountManager.setNickname(et_nickname, new KTAccountManager.OnSetNicknameListener() {
				@Override
				public void onSetNicknameResult(final boolean isSuccess,final String nickname,final KTUser user, final KTError error) {
					view.queueEvent(new Runnable() {
					@Override
					public void run() {
						// Reset on each callback, so an error-free result carries 0 rather than a
						// code left from an earlier attempt.
						nickError = 0;
						if(error!=null){
							nickError = error.code;
							// Code 150104 skips the nickname result completely. exitOtherLogin is
							// queued behind the Runnable that is running now.
							if(nickError == 150104){
								view.queueEvent(new Runnable() {
									@Override
									public void run() {
										exitOtherLogin();
									}
								});
								return;
							}
						}
						
						// Success counts as a confirmed change only when both user and nickname
						// are non-null; otherwise native code gets false even though the SDK
						// reported success.
						if(isSuccess){
							if (user != null && nickname != null) {
								System.out.println("nickname==1======" + nickname + "," + nickError);	
								System.out.println("nickname==3======" + user.getNickname() + "," + nickError);	
								setNickNameResult(fileterSpecialCharacter(user.getNickname()), true,nickError);
							} else {
								System.out.println("nickname==2======" + nickname);	
								setNickNameResult(nickname, false,nickError);	
							}
						}else{
							setNickNameResult(nickname, false,nickError);
						}
					}
				});
				}
			});
		}

	}
    
    /**
     * Blocks the calling thread while it makes a synchronous HTTP GET with the URL-encoded
     * nickname. It returns the response's boolean "exists" field, and false on a non-200 status or
     * any exception.
     */
    public boolean isLegalCharacter(){
    	boolean exists = false;
    	try {
    		// URL encoding keeps spaces and non-ASCII names valid inside the path segment.
    		String encodedName = URLEncoder.encode(ZEditText.getNickName(), "UTF-8");
			String url = "http://wordcheck.example/sensitiveword/check/" + encodedName;
			HttpGet httpRequest = new HttpGet(url);
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpResponse response = httpClient.execute(httpRequest);
			if(response.getStatusLine().getStatusCode()==HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(response.getEntity());
				JSONObject datajson = new JSONObject(strResult);
				exists = datajson.getBoolean("exists");
			}
		} catch (Exception e) {
		}
    	return exists;
    }
    
    /**
     * Replaces every '*' with '#'; for example, "a*b**" becomes "a#b##". A null name throws
     * NullPointerException.
     */
    public String fileterSpecialCharacter(String name){
    	String nickname = name.replace("*", "#");
    	System.out.println("fileterSpecialCharacter==2======" + nickname);
    	return nickname;
    }

    //修改平台头像
	public void ktChangePlatformAvatar() {
		Log.e("kt","修改头像＝＝＝＝＝＝＝＝＝＝1");
		com.elmetia.internal.KTAccountManager.changePlatformAvatar(new com.elmetia.internal.KTAccountManager.OnChangePlatformAvatarListener(){

				public void onChangePlatformAvatarResult(final boolean success, final String path, final KTError error){
					Log.e("kt","修改头像＝＝＝＝＝＝＝＝＝＝2 success＝" + success);
					Log.e("kt","修改头像＝＝＝＝＝＝＝＝＝＝2 path＝" + path);
					// photopath is an instance field, so when path is null the result repeats the
					// path from an earlier change, or the bare prefix if none.
					if(path != null){
						photopath = "ctr2image://" + path;
					}
					view.queueEvent(new Runnable() {
						@Override
						public void run() {	
							// The error argument is always the literal "error", even on success;
							// native code should rely on the boolean.
							changePlatformAvatarResult(success,photopath,"error");
						}
					});
					Log.e("kt","修改头像＝＝＝＝＝＝＝＝＝＝4" );
				}
			
		});
	}
	
	//获取第三方个人信息
	public void ktRequestSNSUserInfo(String snsType) {
		// Neither callback forwards anything, so this call has no result that reaches native code.
		KTSNS.requestUserInfo(myActivity, snsType, new KTPluginExecutor.Callback() {
			@Override
			public void onExecutionFailure(KTPluginError error) {
			}

			@Override
			public void onExecutionSuccess(Object result) {
			}
		});
	}

	public void ucChannelLogin(){
		// Success needs both SUCCESS status and non-null data. Anything else, including a null
		// data string, goes to ucLoginFailed.
		Yodo1Interface.login(myActivity, new Yodo1LoginCallback() {
			@Override
			public void callback(LoginStatus status,String uid, String data) {
				if (status == LoginStatus.SUCCESS && data != null) {
					ucLoginSuccess(data);
				}
				else{
					ucLoginFailed(data);
				}
			}
		});
	}
	
	public void ktLoginWithGameUser(){
		String et_username = ZEditText.getLoginUsername();
		String et_password = ZEditText.getLoginPassword();

		// Routes the result like ucChannelLogin: success with a non-null message continues into
		// the game-user login, and everything else reports failure.
		Yodo1Interface.loginUserCenter(myActivity, et_username, et_password, new Yodo1UserCenter.Yodo1UserCenterCallback() {
			public void userCenterCallback(boolean isSuccess, String msg) {

				if (isSuccess && msg != null) {
					ucLoginSuccess(msg);
				}
				else{
					ucLoginFailed(msg);
				}


			}
		});
	}

	public void ktRegisterWithGameUser(){
		String et_username = ZEditText.getRegistUserName();
		String et_password = ZEditText.getRegistPassword();

		Yodo1Interface.registUserCenter(myActivity, et_username, et_password, new Yodo1UserCenter.Yodo1UserCenterCallback() {
			public void userCenterCallback(final boolean isSuccess, final String msg) {
				// Registration does not log the user in. On success it reports the cached user
				// fields from an earlier login or profile together with the current usererror.
				view.queueEvent(new Runnable() {
					@Override
					public void run() {
						// Stays 0 if the message is not valid JSON or has no error_code.
						int error_code = 0;
						try {
							error_code = new JSONObject(msg).optInt("error_code");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if(isSuccess){
							registerWithUsernameResult(isSuccess,userid,username,userurl,usergender,usererror);
						}
						else{
							registerWithUsernameResult(isSuccess,userid,username,userurl,usergender,error_code);
						}

						Log.e("kt", "regist isSuccess--------------" + isSuccess);
						Log.e("kt", "regist usererror-------------msg-" + msg);
					}
				});
			}
		});
	}

	public void ktLoginQuick(){
		// Quick login is tied to the configured region code; the result routing matches the other
		// login entry points.
		Yodo1Interface.loginQuick(myActivity, OlGameSdkConfigUtils.getInstance().getRegionCode(myActivity), new Yodo1UserCenter.Yodo1UserCenterCallback() {
			public void userCenterCallback(boolean isSuccess, String msg) {
				if(isSuccess && msg!=null){
					ucLoginSuccess(msg);
				}else{
					ucLoginFailed(msg);
				}
				
			}
		});
	}
	
	public void ktAccountConfirmation() {
		final String username = ZEditText.getNewUserName();
		final String password = ZEditText.getNewPassword();
		System.out.println("dev==========1===" + username);
		// Converts the current temporary account into one with the given username and password,
		// within the configured region.
		Yodo1Interface.userTemp2Official(myActivity, OlGameSdkConfigUtils.getInstance().getRegionCode(myActivity), 
				username, password, new Yodo1UserCenter.Yodo1UserCenterCallback() {
			public void userCenterCallback(boolean isSuccess, String msg) {
				
				// usererror is updated only on failure; on success native code gets whatever code
				// an earlier call left there.
				if(!isSuccess){
					JSONObject json;
					try {
						json = new JSONObject(msg);
						usererror = json.optInt("error_code");
					} catch (JSONException e) {
						e.printStackTrace();
					}			
				}
				System.out.println("dev=============4");
				view.queueEvent(new Runnable() {
					@Override
					public void run() {
						
						System.out.println("dev=======5=====" + isSuccess + "," + usererror);
						accountConfirmationResult(isSuccess, usererror);
					}
				});
			}
		});
	}
	
	String photopath = "ctr2image://";
	
	/**
	 * Two steps: first log in with the new credentials, then move to the uid from that login's
	 * response through userTransferUid. A failure at either step is reported through
	 * accountLoginConfirmationResult.
	 */
	public void ktAccountLoginConfirmation() {
		final String et_username = ZEditText.getNewUserName();
		final String et_password = ZEditText.getNewPassword();
		
		System.out.println("ktAccountLoginConfirmation===1====" + et_username);
		
		Yodo1Interface.loginUserCenter(myActivity, et_username, et_password, new Yodo1UserCenter.Yodo1UserCenterCallback() {
			public void userCenterCallback(final boolean isSuccess, final String msg) {
				if (isSuccess) {
					
					System.out.println("ktAccountLoginConfirmation===3=====msg=====" + msg);
					
					String data = null;
					String uid = null;
					try {
						// "data" is read with optString and parsed again, so it works whether the
						// server sends it as a nested object or as a JSON string; for example,
						// {"data":{"uid":"u1"}} yields uid "u1".
						data = new JSONObject(msg).optString("data");
						JSONObject json = new JSONObject(data);
						uid = json.optString("uid");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// If parsing failed, uid is still null here and is passed on unchanged.
					Yodo1Interface.userTransferUid(myActivity, uid, OlGameSdkConfigUtils.getInstance().getRegionCode(myActivity),
							new Yodo1UserCenter.Yodo1UserCenterCallback() {
								public void userCenterCallback(boolean isSuccess, String msg) {
									if(!isSuccess){
										JSONObject json;
										try {
											json = new JSONObject(msg);
											usererror = json.optInt("error_code");
										} catch (JSONException e) {
											e.printStackTrace();
										}			
									}
									System.out.println("ktAccountLoginConfirmation=============4");
									view.queueEvent(new Runnable() {
										@Override
										public void run() {
											System.out.println("ktAccountLoginConfirmation=======5=====" + isSuccess + "," + usererror);
											accountLoginConfirmationResult(isSuccess, usererror);
										}
									});
								}
							});
				} else {

					System.out.println("ktAccountLoginConfirmation===6=====" + msg);
					// The outer failure reuses error_code parsing; on a parse error usererror
					// keeps its previous value.
					try {
						JSONObject json = new JSONObject(msg);
						usererror = json.optInt("error_code");
					} catch (JSONException e) {
						e.printStackTrace();
					}			
					
					view.queueEvent(new Runnable() {
						@Override
						public void run() {
							System.out.println("ktAccountLoginConfirmation====7=====");
							accountLoginConfirmationResult(isSuccess, usererror);
							System.out.println("ktAccountLoginConfirmation===8==" + usererror);
						}
					});
				}
			}
		});
	}
	
	/**
	 * Takes the user-center response, records its uid, yid and channel code, then logs in to the
	 * game service with the yid. The outcome reaches native code through loginResult on the GL
	 * thread.
	 */
	public void ucLoginSuccess(String msg){
		
		try {
			
			// For example, {"data":"{\"uid\":\"u1\",\"yid\":\"y1\"}"} sets ucuid to "u1" and ucyid
			// to "y1". On a parse failure the previous values stay, and the game login below uses
			// the old ucyid.
			String data = new JSONObject(msg).optString("data");
			JSONObject datajson = new JSONObject(data);
			ucuid = datajson.optString("uid");
			ucyid = datajson.optString("yid");

		} catch (JSONException e) {
			
			e.printStackTrace();
		}

		platform = OlGameSdkConfigUtils.getInstance().getChannelCode(myActivity);
		// The game account is keyed by ucyid, not by ucuid.
		Yodo1KTAccountManager.loginWithGameUser(ucyid, new KTAccountManager.KTGameUserLoginListener() {
			@Override
			public void onLoginResult(final boolean isSuccess, final String token, final KTUser user, final KTError error) {
				view.queueEvent(new Runnable() {
					@Override
					public void run() {
						// Code 150104 replaces the login result with exitOtherLogin.
						if(error!=null && error.code == 150104){
							exitOtherLogin();
						}
						else if(isSuccess && user!=null){

							usererror = 0;
							userisSuccess = isSuccess;
							userid = user.getUserId();
							username = fileterSpecialCharacter(user.getNickname());
							// Header URLs get the "_80x80" suffix; for example, "avatar" becomes
							// "avatar_80x80". friendListData and ktUserProfile use the same
							// suffix.
							userurl = user.getHeaderUrl() + "_80x80";
							usergender = user.getGender();

							loginResult(userisSuccess, userid, username, userurl, usergender,usererror,isnewuser,ucuid,ucyid,platform,false);
						}
						else{
							// Failure reports the cached user fields from earlier calls, along
							// with the SDK error code if one was given, or else the previous
							// usererror.
							if(error != null){
								usererror = error.code;
							}
							loginResult(isSuccess, userid, username, userurl, usergender,usererror,isnewuser,ucuid,ucyid,platform,false);
						}

					}
					});
			}
		});

	}
	
	/**
	 * Always posts to the GL thread and always reports false. error_code from a JSON message
	 * replaces usererror, and a null or unparsable message keeps the old code.
	 */
	public void ucLoginFailed(final String msg){
		view.queueEvent(new Runnable() {
			@Override
			public void run() {
				if(msg == null){
					loginResult(false, userid, username, userurl, usergender,usererror,isnewuser,ucuid,ucyid,platform,false);
				}
				else{
					JSONObject json;
					try {
						json = new JSONObject(msg);
						usererror = json.optInt("error_code");
					} catch (JSONException e) {
						e.printStackTrace();
					}				
					loginResult(false, userid, username, userurl, usergender,usererror,isnewuser,ucuid,ucyid,platform,false);
				}
			}
		});
	}

	public void ucSubmitUserData(String playerid, String playername, String balance){
		// Only the second, third and seventh arguments carry values; all others are empty strings.
		Yodo1UserInfo yodo1UserInfo = new Yodo1UserInfo();
		yodo1UserInfo.set("", playerid, playername, "", "", "", balance, "", "");
		
		Yodo1Interface.submitUserData(myActivity, yodo1UserInfo);
	}
	
	/**
	 * Returns the package versionName, or the literal default when the package cannot be found.
	 */
	public String getAppVersion() {
		PackageManager packageManager = myActivity.getPackageManager();
		String version = "2.0.1";
		try {
			PackageInfo packInfo = packageManager.getPackageInfo(myActivity.getPackageName(), 0);
			version = packInfo.versionName;
			Log.e("getServerList", "getServerList====version=" + version);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}
	
	public void ktResetPassword(String email) {
		ZEditText.getEmail();
	}
	
	private String rewardName = "";
	private int rewardcoins = 0;
	private int rewarddiamonds = 0;
	
	/**
	 * Registers a rewards listener through the same setter that setKTListeners uses. This one
	 * turns each batch into coin and diamond counts for setKTRewardsBlockResult instead of adding
	 * to mRewards.
	 */
	public void ktSetKTRewardsBlock() {
		Log.e("kt", "kt set kt rewards block ==1");
		Yodo1ElmeTia.setOnDispatchRewardsListener(new ElmeTia.OnDispatchRewardsListener() {
			@Override
			public void onDispatchRewards(ArrayList<KTRewardItem> rewards) {
				Log.e("kt", "kt set kt rewards block ==2");
				// Counts are reset per batch, so a batch without a coin item reports 0 coins
				// rather than the previous batch's amount.
				rewardcoins = 0;
				rewarddiamonds = 0;
				for (int i = 0; i < rewards.size(); i++) {
					rewardName = rewards.get(i).getName();
					// Items are matched by name, not type id, and names other than "coin" and
					// "diamond" are ignored. A second item with the same name overwrites the
					// first; for example, coin 30 then coin 10 reports 10.
					if (rewardName.equals("coin")) {
						// The long value is cast to int, which keeps only its low 32 bits.
						rewardcoins = (int) rewards.get(i).getValue();
					} else if (rewardName.equals("diamond")) {
						rewarddiamonds = (int) rewards.get(i).getValue();
					}
				}
				// The Runnable reads the shared fields when it runs on the GL thread, not when it
				// is queued.
				view.queueEvent(new Runnable() {
					@Override
					public void run() {
						setKTRewardsBlockResult(rewardcoins, rewarddiamonds);
					}
				});
			}
		});
	}
	
	//回应C++层

	public native void loginResult(boolean isSuccess,String userid,String username,String userurl,int gender,int error,int isnewuser,String ucuid,String ucyid,String platform,boolean isRelogin);
	
	public native void accountConfirmationResult(boolean isSuccess,int error);
	
	public native void accountLoginConfirmationResult(boolean isSuccess,int error);
	
	public native void changePlatformAvatarResult(boolean isSuccess,String photopath,String error);
	
	public native void getFriendListResult(boolean isSuccess,int count,String friendlist,int error);
	
	public native void getServerListResult(String serverlog);
	
	public native void registerWithUsernameResult(boolean isSuccess,String userId,String nickname,String headerurl, int gender,int error);
	
	public native void resetPasswordResult(boolean isSuccess,String email,int error);
	
	public native void setNickNameResult(String nickname,boolean isSuccess,int error);

	public native void globalLeaderboardResult(boolean isSuccess,int error,String datafiles,int tag);
	
	public native void friendLeaderboardResult(boolean isSuccess,int error,String datafiles,int tag);
	
	public native void lastweekleaderboardResult(boolean isSuccess,int error,String datafiles,String preiodicalsummaryid,String leaderboardid,boolean isLastweek,int tag);

	public native void addFriendResult(boolean isSuccess,int successcount,int error);
	
	public native void reportScoreResult(boolean isSuccess,String leaderboardId,long score,int error);
	
	public native void userProfileResult(boolean isSuccess,String temuserid,String userid,String nickname,String headerurl,int gender,String score,int error);

	public native void exitOtherLogin();

	public native void setKTRewardsBlockResult(int coins,int diamonds);
	/**
	 * A call made while a request is still pending is dropped silently, with no result sent to
	 * native code.
	 */
	public void  getFriends(){
			if(!loadingFriends){
				loadingFriends = true;
				Yodo1KTFriendship.friendList(new KTFriendship.OnGetFriendsListener() {
					@Override
					public void onGetFriendsResult(final boolean isSuccess,final ArrayList<KTUser> users, final int userArrayCount, final KTError error) {
						// Cleared on the SDK callback thread before the result is queued, so a new
						// request can start before native code has seen this one.
						loadingFriends = false;
						view.queueEvent(new Runnable() {
							@Override
							public void run() {
									if(error!=null && error.code == 150104){
										exitOtherLogin();
									}
									else if (isSuccess && users != null) {
										JSONArray saveJsonArray = new JSONArray();
										for(int i=0;i<users.size();i++){
											JSONObject tempObject = friendListData(users.get(i));

											saveJsonArray.put(tempObject);
										}
										
										// The error argument is the shared usererror, so even a
										// success can carry a code from an earlier failed call.
										getFriendListResult(isSuccess, users.size(), saveJsonArray.toString(), usererror);	
									}
									else{
										if(error != null){
											usererror = error.code;
										}
										// Failure sends the string "failed" in place of JSON, with
										// a count of 0 when no list came back, or otherwise the
										// size of the partial list.
										if(users == null){
											getFriendListResult(isSuccess, 0, "failed", usererror);
										}
										else{
											getFriendListResult(isSuccess, users.size(), "failed", usererror);
										}
							
									}
								}
						});
						
					}
				});
			}
	
	}
	
	/**
	 * Builds one JSON entry with keys userid, nickname, headerurl, gender and score. The nickname
	 * is not passed through fileterSpecialCharacter here, and a JSONException leaves the keys
	 * already added.
	 */
	private JSONObject friendListData(KTUser user){
		JSONObject result = new JSONObject();
		
		try{
			Log.e("kt", "nickname=" + user.getNickname());
			result.put("userid", user.getUserId());
			result.put("nickname", user.getNickname());		
			result.put("headerurl", user.getHeaderUrl() + "_80x80");
			result.put("gender", user.getGender());
			result.put("score", user.getScore());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	

	/**
	 * Pages the friends leaderboard from ktstartIndex for ktcount entries. tag is passed back
	 * unchanged so native code can match each response to its request.
	 */
	public void ktFriendLeaderboard(String ktleaderboardId,int ktstartIndex,int ktcount,final int tag){
		Yodo1KTLeaderboard.friendsLeaderboard(ktleaderboardId, ktstartIndex, ktcount, new KTLeaderboard.OnGetFriendsLeaderboardListener() {				
			@Override
			public void onGetFriendsLeaderboardResult(final boolean isSuccess, String leaderboardId,final KTLeaderboardPaginator leaderboard, final KTError error) {
				Log.e("kt", "ktFriendLeaderboard=====isSuccess:" + isSuccess);
				if(leaderboardId!=null){
					Log.e("kt", "ktFriendLeaderboard=====leaderboardId:" + leaderboardId);
				}
				if(leaderboard!=null){
					Log.e("kt", "ktFriendLeaderboard=====leaderboard:" + leaderboard);
				}
				if(error!=null){
					Log.e("kt", "ktFriendLeaderboard=====error:" + error);
				}
				view.queueEvent(new Runnable() {
					@Override
					public void run() {
						if(error!=null && error.code == 150104){
							exitOtherLogin();
						}
						else if(isSuccess && leaderboard!=null){
							JSONArray saveJsonArray = new JSONArray();
							
							for(int i=0;i<leaderboard.getUsers().size();i++){
								JSONObject tempObject = friendListData(leaderboard.getUsers().get(i));

								saveJsonArray.put(tempObject);
							}
							// Entries are serialized in the order the paginator returns them, one
							// friendListData object per user.
							friendLeaderboardResult(isSuccess, usererror, saveJsonArray.toString(),tag);
						}
						else{
							if(error != null){
								usererror = error.code;
							}
							friendLeaderboardResult(isSuccess, usererror, "failed",tag);
						}
					}
				});	
				
			}
		});
	}

	/**
	 * Uses the internal KTLeaderboard variant but the public friends-leaderboard listener.
	 * isLastweek and tag are passed back unchanged.
	 */
	public void ktLastWeekLeaderboard(String ktleaderboardId,int ktstartIndex,int ktcount,final boolean isLastweek,final int tag){
		com.elmetia.internal.KTLeaderboard.lastFriendLeaderboard(ktleaderboardId, ktstartIndex, ktcount, new KTLeaderboard.OnGetFriendsLeaderboardListener() {
						
						@Override
						public void onGetFriendsLeaderboardResult(final boolean isSuccess,final String leaderboardid,
								final KTLeaderboardPaginator leaderboard, final KTError error) {
							view.queueEvent(new Runnable() {
								@Override
								public void run() {
									if(error!=null && error.code == 150104){
										exitOtherLogin();
									}
									else if(isSuccess && leaderboard!=null){
										JSONArray saveJsonArray = new JSONArray();
										for(int i=0;i<leaderboard.getUsers().size();i++){
											JSONObject tempObject = friendListData(leaderboard.getUsers().get(i));

											saveJsonArray.put(tempObject);
										}
										// Success passes the paginator's periodical summary id as
										// the fourth argument.
										lastweekleaderboardResult(isSuccess, usererror, saveJsonArray.toString(),leaderboard.getPeriodicalSummaryId(),leaderboardid,isLastweek,tag);
									}	
									else{
										if(error != null){
											usererror = error.code;
										}
										// On failure there is no paginator, so leaderboardid fills
										// both the summary-id and leaderboard-id arguments.
										lastweekleaderboardResult(isSuccess, usererror, "failed",leaderboardid,leaderboardid,isLastweek,tag);
									}
								}
							});	
						}
					});
	}

	/**
	 * Same paging and JSON shape as ktFriendLeaderboard, over the global board.
	 */
	public void ktGlobalLeaderboard(String ktleaderboardId,int ktstartIndex,int ktcount,final int tag){
		Yodo1KTLeaderboard.globalLeaderboard(ktleaderboardId, ktstartIndex, ktcount, new KTLeaderboard.OnGetLeaderboardListener() {	
			@Override
			public void onGetLeaderboardResult(final boolean isSuccess, String leaderboardId,final KTLeaderboardPaginator leaderboard, final KTError error) {
				view.queueEvent(new Runnable() {
					@Override
					public void run() {
						if(error!=null && error.code == 150104){
							exitOtherLogin();
						}
						else if(isSuccess && leaderboard!=null){
							JSONArray saveJsonArray = new JSONArray();
							for(int i=0;i<leaderboard.getUsers().size();i++){
								JSONObject tempObject = friendListData(leaderboard.getUsers().get(i));

								saveJsonArray.put(tempObject);
							}
							globalLeaderboardResult(isSuccess, usererror, saveJsonArray.toString(),tag);
						}
						else{
							if(error != null){
								usererror = error.code;
							}
							globalLeaderboardResult(isSuccess, usererror, "failed",tag);
						}
					}
				});		
			}
		});
	}

    public void ktReportScore(double ktscore,String ktleaderboardId){
        // The score is cast to long, which truncates toward zero; for example, 99.9 is reported as
        // 99 and -1.5 as -1.
        Yodo1KTLeaderboard.reportScore((long)ktscore, ktleaderboardId, new KTLeaderboard.OnReportScoreListener() {
           
    		@Override
    		public void onReportScoreResult(final boolean isSuccess, final String leaderboardId, final long score, final KTError error) {
    			view.queueEvent(new Runnable() {
    				@Override
    				public void run() {
    					if(error!=null && error.code == 150104){
    						exitOtherLogin();
    					}
    					else{
    						// Success is reported only when the SDK also returns a leaderboard id;
    						// otherwise the error code, if there is one, replaces usererror first.
    						if(isSuccess && (leaderboardId!=null)){
        						reportScoreResult(isSuccess, leaderboardId, score, usererror);	
        					}
        					else{
          						if(error!= null){
    	    						usererror = error.code;
    	    					}
        						reportScoreResult(isSuccess, leaderboardId, score, usererror);	
        					}

    						Log.e("kt","ktReportScore isSuccess--------------" + isSuccess);
    						Log.e("kt","ktReportScore score--------------" + score);
    						Log.e("kt","ktReportScore usererror--------------" + usererror);
    					}
    				}
    			});
    		}
        });
    }
    
	/**
	 * Count and id list go to the SDK as given. successUserIdsCount is reported on both success
	 * and failure, so partial delivery stays visible.
	 */
	public void ktAddFriend(int kttargetUserIdCount,final ArrayList<String> kttargetUserIdsArray){
		Yodo1KTFriendship.sendFriendRequests(kttargetUserIdCount, kttargetUserIdsArray, new KTFriendship.OnAddFriendsListener() {
			@Override
			public void onAddFriendResult(final boolean isSuccess,final int successUserIdsCount, final KTError error) {			
				view.queueEvent(new Runnable() {
					@Override
					public void run() {
						if(error!=null && error.code == 150104){
							exitOtherLogin();
						}
						else{
							if(isSuccess){
								addFriendResult(isSuccess, successUserIdsCount, usererror);	
							}
							else{
								if(error!= null){
		    						usererror = error.code;
		    					}
								addFriendResult(isSuccess, successUserIdsCount, usererror);	
							}


							Log.e("kt","ktAddFriend isSuccess--------------" + isSuccess);
							Log.e("kt","ktAddFriend kttargetUserIdsArray--------------" + String.valueOf(kttargetUserIdsArray));
							Log.e("kt","ktAddFriend successUserIdsCount--------------" + successUserIdsCount);
							Log.e("kt","ktAddFriend usererror--------------" + usererror);
						}
					}
				});
			}
		});
	}
	
	public void ktShowFriendRequestsView(){
		Yodo1KTFriendship.showFriendRequestsView();
	}
	
	/**
	 * Fetches another user's profile and writes it into the same userid, username, userurl,
	 * usergender and userscore fields that login uses. After this call those fields describe the
	 * viewed user.
	 */
	public void ktUserProfile(final String ktouserId){
		Yodo1KTAccountManager.userProfile(ktouserId,new KTAccountManager.OnGetUserInfoListener() {
				@Override
				public void onGetUserInfoResult(final boolean isSuccess,final String userId, final KTUser user, final KTError error) {
					
					view.queueEvent(new Runnable() {
						@Override
						public void run() {
							if(error!=null && error.code == 150104){
								exitOtherLogin();
							}
							else{
								if(isSuccess && user!=null){
									userid = user.getUserId();
									username = fileterSpecialCharacter(user.getNickname());
									userurl = user.getHeaderUrl() + "_80x80";
									usergender = user.getGender();
									userscore = user.getScore();
									userProfileResult(isSuccess, ktouserId,userid, username, userurl, usergender, userscore,usererror);
								}
								else{
									if(error!=null){
										usererror = error.code;
									}
									// On failure the cached fields still hold the previous user;
									// ktouserId is passed as the first id, so native code can see
									// which request this was.
									userProfileResult(isSuccess, ktouserId,userid, username, userurl, usergender, userscore,usererror);
								}

								Log.e("kt","ktUserProfile isSuccess--------------" + isSuccess);
								Log.e("kt","ktUserProfile user--------------" + String.valueOf(user));
								Log.e("kt","ktUserProfile usererror--------------" + usererror);
							}
						}
					});
				}
			});
	}
	
    public void ktNotificatin(boolean isEnable){
    	Yodo1ElmeTia.setNotificationEnabled(isEnable);
    }


	public String getKTToken(){
		String temp = Yodo1KTAccountAPI.currentAccountToken();
		// Logs only whether a token exists, not its value.
		Log.e("kt","token----------" + (temp != null ? "<set>" : "null"));
		return temp;
	}

	public void logout(){
		Yodo1Interface.logout(myActivity, null);
		Yodo1Interface.logoutChannel(myActivity,null);
		// Called directly rather than queued, so the native inactive notice runs on the caller's
		// thread.
		OnActivityStatusChangedResult(false);
	}
	
	public double getCurrentTime(){
		// The division happens in long arithmetic before the conversion to double, so milliseconds
		// are dropped; for example, 12345 ms gives 12.0.
		return System.currentTimeMillis() / 1000;
	}
		
	public String formattingString(String str){
		String dest = "";
		if (str != null) {
		// Each alternative is whitespace, and \s also covers tab, CR and newline, so every
		// whitespace character is removed; for example, " a b\n" becomes "ab". The empty matches
		// of \s* replace nothing.
		Pattern p = Pattern.compile("\\s*|\t|\r|\n");
		Matcher m = p.matcher(str);
		dest = m.replaceAll("");
		}
		return dest;
	}
	
	/**
	 * Each path posts exactly one getServerListResult: a region match, no match or a failed
	 * request, or no network. Every path reports the current serverurl.
	 */
	public void getServerList(){
		
		// Without a usable network, the region lookup is skipped and the current URL is reported
		// at once.
		if(isNetworkOK()){
			//获取版本号
			PackageManager packageManager = myActivity.getPackageManager();
			PackageInfo packInfo;
			String version = "2.0.1";
			try {
				packInfo = packageManager.getPackageInfo(myActivity.getPackageName(),
						0);
				version = packInfo.versionName;
				Log.e("getServerList", "getServerList====version=" + version);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			//获取服务器列表
			final String regioncode = OlGameSdkConfigUtils.getInstance().getRegionCode(myActivity);
			// The lookup is keyed by channel code, app key and app version; the version falls back
			// to the literal default when the package cannot be found.
			Yodo1Utils.getRegionList(Yodo1Utils.getChannelCode(myActivity), "YOUR_REGION_APP_KEY", version, new Yodo1RegionListCallback() {

						@Override
						public void onResult(boolean isSuccess, ArrayList<Yodo1RegionList> regionlist, String msg) {
							if(isSuccess){
								for(int i = 0;i < regionlist.size();i++){
									// The first region whose code equals the configured region
									// code wins.
									if(regioncode.equals(regionlist.get(i).getRegionCode())){
										JSONObject json;
										try {
											json = new JSONObject(regionlist.get(i).getExtra());
											// "/" is always appended; for example, a url of "host"
											// becomes "host/". A missing url key gives "" from
											// optString, so serverurl becomes "/".
											serverurl = json.optString("url") + "/";
											Log.e("getServerList", "Yodo1Utils.getChannelCode(myActivity)==serverurl" + serverurl);
											view.queueEvent(new Runnable() {
												@Override
												public void run() {	
													getServerListResult(serverurl);
												}
											});

										} catch (JSONException e) {
											// Extra data that is not valid JSON leaves serverurl
											// unchanged and reports it.
											view.queueEvent(new Runnable() {
												@Override
												public void run() {	
													getServerListResult(serverurl);
												}
											});
										}
										// Returning here skips the fallback post below, so a match
										// is reported only once.
										return;
									}
								}
								
							}
							// A failed request, or no region of this code, keeps the current server.
								view.queueEvent(new Runnable() {
									@Override
									public void run() {	
										getServerListResult(serverurl);
									}
								});
						}
					});
		}else{
			view.queueEvent(new Runnable() {
				@Override
				public void run() {	
					getServerListResult(serverurl);
				}
			});
		}

	}

	public static String serverUrl(){
		return serverurl;
	}
	
	public int sdkVersion(){
		// Build.VERSION.SDK is a string, so it is parsed into the API level as an int.
		int version = Integer.parseInt(Build.VERSION.SDK);
		Log.e("kt", "sdkversion＝＝＝：" + version);
		return  version;
	}
	
	/**
	 * True only for a connected network whose type name is WIFI or MOBILE, compared without case;
	 * no active network, or any other type, gives false.
	 */
	public boolean isNetworkOK() {

		boolean netstatus = false;
		ConnectivityManager conn = (ConnectivityManager) this.myActivity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conn.getActiveNetworkInfo();
		if ((netInfo != null) && netInfo.isConnected()) {
			String typeName = netInfo.getTypeName();
			// Other connected types, such as Ethernet, fall to the else branch and count as
			// unavailable.
			if (typeName.equalsIgnoreCase("WIFI")) {
				netstatus = true;
			} else if (typeName.equalsIgnoreCase("MOBILE")) {
				//移动网络不论速度都视为可用
				isFastMobileNetwork(myActivity);
				netstatus = true;
			} else {
				netstatus = false;
			}
		}
		return netstatus;
	}

	private boolean isFastMobileNetwork(Context context) {
		boolean netstatus = false;
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Returns true for ten listed radio types, including UMTS, the EVDO and HSPA variants, LTE
		// and EHRPD; any other or unknown type returns false.
		switch (telephonyManager.getNetworkType()) {
		case TelephonyManager.NETWORK_TYPE_UMTS:
			netstatus = true;
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
			netstatus = true;
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
			netstatus = true;
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
			netstatus = true;
			break;
		case TelephonyManager.NETWORK_TYPE_HSDPA:
			netstatus = true;
			break;
		case TelephonyManager.NETWORK_TYPE_HSPA:
			netstatus = true;
			break;
		case TelephonyManager.NETWORK_TYPE_HSUPA:
			netstatus = true;
			break;
		case TelephonyManager.NETWORK_TYPE_LTE:
			netstatus = true;
			break;
		case TelephonyManager.NETWORK_TYPE_EHRPD:
			netstatus = true;
			break;
		case TelephonyManager.NETWORK_TYPE_HSPAP:
			netstatus = true;
			break;
		default:
			netstatus = false;
		}

		return netstatus;
	}
	
	/**
	 * Both static native hooks are called from the listeners that setKTListeners registers.
	 */
	public static native void OnActivityStatusChangedResult(boolean active);
	public static native void OnDisappearResult();
}
