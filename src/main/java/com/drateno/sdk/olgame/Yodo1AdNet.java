/*
 * Static entry points for ads that forward to the Yodo1OlGame singleton: init goes through
 * adNetInit, and each show call passes an AdType to adNetShow, with only the banner supplying a
 * parent ViewGroup while the app wall and interstitial pass null.
 */
package com.drateno.sdk.olgame;

import android.app.Activity;
import android.view.ViewGroup;

public class Yodo1AdNet {

	public enum AdType {
		appwall, interstital, banner
	}

	public static void init(Activity context) {
		Yodo1OlGame.getInstance().adNetInit(context);
	}

	public static void showAdAppWall(Activity context) {
		Yodo1OlGame.getInstance().adNetShow(context, null, AdType.appwall);
	}

	public static void showAdInterstital(Activity context) {
		Yodo1OlGame.getInstance().adNetShow(context, null, AdType.interstital);
	}

	public static void showAdBanner(Activity context, ViewGroup parent) {
		Yodo1OlGame.getInstance().adNetShow(context, parent, AdType.banner);
	}

}
