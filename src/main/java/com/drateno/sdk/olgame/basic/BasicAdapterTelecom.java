/*
 * Connects the host activity's lifecycle and exit flow to the telecom payment, analytics and exit
 * SDKs. onCreate starts EgamePay, onPause and onResume forward to EgameAgent, and exit hands off
 * to CheckTool, whose exit and cancel callbacks become SUCCESS or CANCEL on the listener.
 */
package com.drateno.sdk.olgame.basic;

import android.app.Activity;
import android.content.Context;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.sdk.log.EgameAgent;
import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;

import com.drateno.sdk.olgame.adapter.BasicAdapterBase;
import com.drateno.sdk.olgame.callback.Yodo1OlGameExitListener;
import com.drateno.sdk.olgame.utills.YLog;

/**
 * Telecom登录SDK相关信息
 */
public class BasicAdapterTelecom extends BasicAdapterBase {

	private boolean isInit = false;

	public BasicAdapterTelecom(){
	}
	
	@Override
	public void initOnActivityResume(Activity activity) {
	}

	@Override
	public void onCreate(Activity activity) {
		YLog.w("telecomSDK, Activity oncreate");
		super.onCreate(activity);
		// Called after super.onCreate, so base-class setup comes before the payment SDK is
		// initialized.
		EgamePay.init(activity);
	}

	@Override
	public void initOnApplicationCreate(Context context) {
	}

	@Override
	public void destroy(Activity activity) {
		super.destroy(activity);
		isInit = false;
	}

	@Override
	public void onPause(Activity activity) {
		super.onPause(activity);
		EgameAgent.onPause(activity);
	}

	@Override
	public void onResume(Activity activity) {
		super.onResume(activity);
		EgameAgent.onResume(activity);
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void exit(final Activity activity, final Yodo1OlGameExitListener listener) {
		super.exit(activity, listener);
		
		// The listener hears only from these callbacks, so the result arrives later; with a null
		// listener the outcome is dropped.
		CheckTool.exit(activity, new ExitCallBack() {
			
			@Override
			public void exit() {
				if (listener!=null) {
					listener.exitCallback(Yodo1OlGameExitListener.ExitStatus.SUCCESS);
				}
			}
			
			@Override
			public void cancel() {
				if (listener!=null) {
					listener.exitCallback(Yodo1OlGameExitListener.ExitStatus.CANCEL);
				}
			}
		});
	}
}
