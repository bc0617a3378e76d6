/*
 * Binds the telecom channel by having each getter return the telecom-specific adapter class for
 * login, basic lifecycle, payment, community and the float button. It also gives the channel name
 * "telecom" and no extra info. showChannelLogo builds a logo view inside a frame supplied by the
 * caller.
 */
package com.drateno.sdk.olgame.channel;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garbevio.share.android.utils.RR;
import com.drateno.sdk.olgame.adapter.OLChannelAdapterBase;
import com.drateno.sdk.olgame.basic.BasicAdapterTelecom;
import com.drateno.sdk.olgame.community.CommunityAdapterTelecom;
import com.drateno.sdk.olgame.floatbutton.FloatButtonAdapterTelecom;
import com.drateno.sdk.olgame.login.LoginAdapterTelecom;
import com.drateno.sdk.olgame.pay.PayAdapterTelecom;

/**
 * telecom渠道SDK切换类，并提供了渠道标识、登录SDK、支付SDK信息，显示渠道标识
 */
public class OLChannelAdapterTelecom extends OLChannelAdapterBase {
	
	@Override
	public String getExtraInfo() {
		// Returns null, so callers must handle a missing extra info value.
		return null;
	}
	
	@Override
	public Class<?> getLoginAdapterClass() {
		return LoginAdapterTelecom.class;
	}
	
	@Override
	public Class<?> getBasicAdapterClass() {
		return BasicAdapterTelecom.class;
	}

	@Override
	public Class<?> getPayAdapterClass() {
		return PayAdapterTelecom.class;
	}

	@Override
	public Class<?> getCommunityAdapterClass() {
		return CommunityAdapterTelecom.class;
	}
	
	@Override
	public Class<?> getFloatButtonAdapterClass() {
		return FloatButtonAdapterTelecom.class;
	}

	@Override
	public String getChannelName() {
		return "telecom";
	}

	/**
	 * Gives mLayout a white background with a logo centered in it. The drawable is looked up by
	 * name at runtime, e.g. channel "a" gives "drateno_4_game_logo_a", so each channel used needs a
	 * drawable of that name.
	 */
	@Override
	public void showChannelLogo(Activity activity, FrameLayout mLayout, String channelName) {
		LinearLayout logoLayout = new LinearLayout(activity);
		// Filling the frame lets CENTER gravity place the image in the middle of mLayout.
		logoLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		logoLayout.setGravity(Gravity.CENTER);
		// channelName is used as given, so a null value gives "drateno_4_game_logo_null".
		String logoName = "drateno_4_game_logo_" + channelName;
		// The white background covers the whole frame, while the logo keeps its natural size at
		// the center.
		mLayout.setBackgroundColor(Color.WHITE);
		ImageView imageview = new ImageView(activity);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = android.view.Gravity.CENTER;
		int resId = RR.drawable(activity, logoName);
		imageview.setImageResource(resId);
		logoLayout.addView(imageview, params);
		// The logo layout is appended, so views already in mLayout stay and the logo is drawn
		// above them.
		mLayout.addView(logoLayout);
	}
}
