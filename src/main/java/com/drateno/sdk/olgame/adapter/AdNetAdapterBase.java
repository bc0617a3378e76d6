/*
 * Default ad adapter: init and the three show calls only log an error saying no ad plugin is
 * present, and the start and stop hooks do nothing. OLChannelAdapterBase builds it when a channel
 * names no ad adapter class of its own.
 */
package com.drateno.sdk.olgame.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.drateno.sdk.olgame.utills.YLog;

public class AdNetAdapterBase {
    public void init(Activity activity) {
        YLog.e("AdNetAdapterBase","AdNetAdapterBase ...  not adNet plugin ...");
    }

	public void showAppWallAd(Activity context) {
        YLog.e("AdNetAdapterBase","AdNetAdapterBase ...  not adNet plugin ...");
	}

	public void showInterstitialAd(Activity context) {
        YLog.e("AdNetAdapterBase","AdNetAdapterBase ...  not adNet plugin ...");
	}

	public void showBannerAd(Activity context, ViewGroup parent) {
        YLog.e("AdNetAdapterBase","AdNetAdapterBase ...  not adNet plugin ...");
	}

	public void onStart(Activity activity) {
		//空实现
	}

	public void onStop(Activity activity) {
		//空实现
	}

}
