/*
 * Contract for a channel's community features. Subclasses must open the community, feedback and
 * BBS pages and run the anti-addiction check. moreGame does nothing and isMusicEnabled reports
 * true unless overridden.
 */
package com.drateno.sdk.olgame.adapter;

import android.app.Activity;

import com.drateno.sdk.olgame.Yodo1OlGameCommunityListener;

public abstract class CommunityAdapterBase {
    protected static final String TAG = "CommunityAdapterBase";
    public abstract void openCommunity(Activity activity, Yodo1OlGameCommunityListener listener);
    public abstract void openFeedback(Activity activity);
    public abstract void antiAddiction(Activity activity,String deviceIMEI,Yodo1OlGameCommunityListener listener);	
	public void moreGame(Activity activity){};
	public boolean isMusicEnabled(Activity activity){return true;}
	public abstract void openBBS(Activity activity);
}
