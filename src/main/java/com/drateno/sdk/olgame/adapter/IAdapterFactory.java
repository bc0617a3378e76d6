/*
 * Hands out one adapter per feature area for a Context, plus an extra-info string. Both
 * ChannelAdapterFactory and each OLChannelAdapterBase implement it.
 */
package com.drateno.sdk.olgame.adapter;

import android.content.Context;

public interface IAdapterFactory {

	LoginAdapterBase getLoginAdapter(Context context);
	
	BasicAdapterBase getBasicAdapterBase(Context context);

	AdNetAdapterBase getAdNetAdapterBase(Context context);
	
	PayAdapterBase getPayAdapterBase(Context context);
	
	CommunityAdapterBase getCommunityAdapterBase(Context context);
	
	FloatButtonAdapterBase getFloatButtonAdapterBase(Context context);

	String getExtraInfo();

}
