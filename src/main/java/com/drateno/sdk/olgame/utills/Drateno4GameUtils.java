package com.drateno.sdk.olgame.utills;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

/**
 * Builds the publisher splash: a plain bitmap the size of the screen in one solid colour.
 */
public class Drateno4GameUtils {

	public static final int SPLASH_COLOR = 0xFF1E4D8C;

	public static Bitmap createYodo1Splash(Activity activity) {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		Bitmap splash = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
		splash.eraseColor(SPLASH_COLOR);
		return splash;
	}
}
