/*
 * Runs a splash sequence as a small state machine on the main thread. startLoop reads the cached
 * config and calls one of three step methods chosen by curShowIndex; each step bumps the index
 * first, then shows a logo, recurses into startLoop, or opens the main activity. After a logo is
 * shown, the listener posts a delayed message whose handler calls startLoop again, so the next
 * step runs; the 91 channel resumes through onActivityResult instead.
 */
package com.drateno.sdk.olgame;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.drateno.sdk.olgame.adapter.ChannelAdapterFactory;
import com.drateno.sdk.olgame.utills.OlGameSdkConfigUtils;
import com.drateno.sdk.olgame.utills.YLog;

/**
 * Shows an optional channel logo, then an optional Drateno logo, then starts the configured main
 * activity and finishes itself. curShowIndex holds the next step: 0 is the channel logo, 1 is the
 * Drateno logo, and 2 or more is the main activity.
 */
public class Yodo1OlGameSplashActivityBAK extends Activity {
	private static final String TAG = "Yodo14GameSplashActivity";
	/**
	 * Callbacks that schedule the next startLoop run once a logo has been placed on screen.
	 */
	interface ShowListener{
		public void showYodo1LogoFinish();
		public void showChannelLogoFinish();
	}
	private static final int show_index_show_channel_logo=0;
	private static final int show_index_show_drateno_logo=1;
	private static final int show_index_go_mainactivity=2;
	
	private static final int what_go_run=0;
	private static final int what_show_channel_logo=1;
	private static final int what_show_drateno_logo=2;
	
	private FrameLayout mLayout; 
	private int curShowIndex=0;
	private ShowListener showListener;
	private Handler myHandler;
	private String mChannel;
	/**
	 * Built lazily by getConfigInfo and then reused, so the config is read once per activity
	 * instance.
	 */
	private ConfigInfo mConfigInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		FrameLayout mLayout = new FrameLayout(this);
		mLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLayout.setBackgroundColor(Color.BLACK);
        this.mLayout = mLayout;
    	this.setContentView(mLayout);
		// init must run before startLoop, since the first step may show a logo and call
		// showListener, which posts to myHandler.
		init();
		startLoop();
	}
	
	private void init(){
		showListener = new ShowListener() {
			
			@Override
			public void showYodo1LogoFinish() {
				// Each delay is how long that logo stays on screen: 1300 ms for the Drateno logo and
				// 2500 ms for the channel logo.
				myHandler.sendEmptyMessageDelayed(what_go_run,1300);
			}
			
			@Override
			public void showChannelLogoFinish() {
				myHandler.sendEmptyMessageDelayed(what_go_run, 2500);
			}
		};
		
		createHandler();
	}
	/**
	 * Worked example: showChannelLogo false, showYodo1Logo true. Index 0 runs step 1, which moves
	 * the index to 1 and recurses; step 2 moves it to 2, shows the logo and posts a message; 1300
	 * ms later the handler reruns this method, and step 3 moves it to 3 and opens the main
	 * activity.
	 */
	private void startLoop(){
		ConfigInfo cf = getConfigInfo();
		if(cf!=null){
			if(curShowIndex==show_index_show_channel_logo){
				dealLoopStep1(cf);
			}else if(curShowIndex==show_index_show_drateno_logo){
				dealLoopStep2(cf);
			}else{
				dealLoopStep3(cf);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The "91" channel ends its logo by returning here. INIT_91_RESULT_EXIT closes the splash.
		// Any other result goes on to the Drateno logo step, since curShowIndex is already 1.
		if(requestCode==INIT_91_REQUEST){
			if(resultCode==INIT_91_RESULT_EXIT){
				finish();
			}else{
				dealLoopStep2(getConfigInfo());
			}
		}
	}

	private void dealLoopStep1(ConfigInfo cf){
		// The index is bumped before anything is shown, so the delayed rerun of startLoop lands on
		// the next step.
		curShowIndex+=1;
		if(cf.showChannelLogo){
			showChannelLogo();
		}else{
			startLoop();
		}
	}
	
	private void dealLoopStep2(ConfigInfo cf){
		curShowIndex+=1;
		if(cf.showYodo1Logo){
			showYodo1Logo();
		}else{
			startLoop();
		}
	}
	
	private void dealLoopStep3(ConfigInfo cf){
		curShowIndex+=1;
		goMainActivity();
	}
	
	private void createHandler(){
		// The message code is not checked; any message reruns startLoop. Because it is created in
		// onCreate, the handler is tied to the main thread's looper.
		myHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				startLoop();
			}
		};
	}
	
	private void goMainActivity(){
		ConfigInfo cf = this.getConfigInfo();
		if(cf!=null){
			String clazzName = cf.mainClassName;
			// With a null or empty class name, only errors are logged and no further step is
			// scheduled, so the splash stays on screen.
			if (clazzName != null&&clazzName.length()>0){
				Intent intent = new Intent();
				intent.setClassName(this, clazzName);
				startActivity(intent);
				finish();
				// Called right after finish so the transition animation is suppressed.
				clearAnimation();
				return;
			}
			YLog.e(TAG,"mainClassName===="+clazzName);
		}
		YLog.e(TAG, "goMainActivity failed");
	}
	
	private void clearAnimation(){
		// Build.VERSION.SDK is the API level as a string; ECLAIR is level 5.
		if(Integer.parseInt(android.os.Build.VERSION.SDK)>=Build.VERSION_CODES.ECLAIR){
		  overridePendingTransition(0, 0);
		}else {
			YLog.w(TAG,"device os version level < 5,do not clear activity transition animation");
		}
	}
	
	
	private void showChannelLogo(){
		// The channel adapter draws its logo into mLayout, the full-screen black frame set in
		// onCreate.
		ChannelAdapterFactory.getInstance().getChannelAdapterBasic(this).showChannelLogo(this,mLayout,this.getChannelName());
		
		// the "91" channel finishes its logo through onActivityResult instead
		if(!"91".equals(getChannelName())){
			showListener.showChannelLogoFinish();
		}
	}
	
	private void showYodo1Logo(){
		ChannelAdapterFactory.getInstance().getChannelAdapterBasic(this).showYodo1Logo(this,mLayout);
		
		showListener.showYodo1LogoFinish();
	}

	private String getChannelName(){
		// A null or empty configured name leaves mChannel null, so the lookup is repeated on later
		// calls and null is returned.
		if(mChannel==null){
		    String channelName = OlGameSdkConfigUtils.getInstance().getUseSdkName(this);
			if(channelName!=null&&channelName.length()>0){
				mChannel = channelName.toLowerCase();
			}
		}
		return mChannel;
	}
	
	@Override
	protected void onDestroy() {
		// Drops pending delayed messages so startLoop cannot run, or start the main activity,
		// after the splash is destroyed.
		myHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		YLog.i(TAG, "Yodo1OlGameApplicaton onResume");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed so the user cannot leave the splash mid-sequence.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	class ConfigInfo{
		String mainClassName;
		boolean showChannelLogo;
		boolean showYodo1Logo;
	}

	private ConfigInfo getConfigInfo(){
		// Boolean.parseBoolean yields true only for "true" in any letter case, so a missing (null)
		// or other value turns that logo off; this method never returns null.
		if(mConfigInfo==null){
			String mainClassName = OlGameSdkConfigUtils.getInstance().getBasicConfigValue("mainClassName");
			String showChannelLogo = OlGameSdkConfigUtils.getInstance().getBasicConfigValue("showChannelLogo");
			String showYodo1Logo = OlGameSdkConfigUtils.getInstance().getBasicConfigValue("showYodo1Logo");
			mConfigInfo = new ConfigInfo();
			mConfigInfo.mainClassName=mainClassName;
			mConfigInfo.showChannelLogo=Boolean.parseBoolean(showChannelLogo);
			mConfigInfo.showYodo1Logo=Boolean.parseBoolean(showYodo1Logo);
		}
		return mConfigInfo;
	}

	
	//91一些dialog id
	private static int INIT_91_REQUEST = 10001;
	/**
	 * Matched against requestCode and resultCode in onActivityResult.
	 */
	private static int INIT_91_RESULT_EXIT = 10002;
}
