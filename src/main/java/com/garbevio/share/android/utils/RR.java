package com.garbevio.share.android.utils;

import android.content.Context;

/**
 * Resource ids looked up by name in the app's own package. A name that does not resolve gives 0.
 */
public class RR {

	public static int raw(Context context, String name) {
		return id(context, "raw", name);
	}

	public static int drawable(Context context, String name) {
		return id(context, "drawable", name);
	}

	public static int string(Context context, String name) {
		return id(context, "string", name);
	}

	public static int style(Context context, String name) {
		return id(context, "style", name);
	}

	private static int id(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
