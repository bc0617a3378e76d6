/*
 * Provides the community hooks for one channel. openCommunity, openBBS, openFeedback and
 * antiAddiction have empty bodies, so those requests do nothing, while moreGame passes the
 * activity to CheckTool.more.
 */
package com.drateno.sdk.olgame.community;

import android.app.Activity;

import cn.play.dserv.CheckTool;

import com.drateno.sdk.olgame.Yodo1OlGameCommunityListener;
import com.drateno.sdk.olgame.adapter.CommunityAdapterBase;

public class CommunityAdapterTelecom extends CommunityAdapterBase {

    @Override
    public void openCommunity(Activity activity, Yodo1OlGameCommunityListener listener) {
    }

    @Override
    public void openBBS(Activity activity) {

    }

    @Override
    public void openFeedback(Activity activity) {

    }

    /**
     * The listener is never invoked here, so a caller waiting for an anti-addiction result gets no
     * callback.
     */
    @Override
    public void antiAddiction(Activity activity, String version,
                              final Yodo1OlGameCommunityListener listener) {

    }

    @Override
    public void moreGame(Activity activity) {
        CheckTool.more(activity);
    }
}
