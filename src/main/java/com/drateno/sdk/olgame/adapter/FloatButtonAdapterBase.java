/*
 * Base for a channel's floating button that remembers whether it was last asked to show. onShow
 * forwards to the subclass and then records the flag, which isShowFloatButton returns without
 * asking the subclass.
 */
package com.drateno.sdk.olgame.adapter;

import android.app.Activity;

public abstract class FloatButtonAdapterBase {

    private boolean isShow = false;
    public abstract void destoryFloatButton(Activity activity);
    public abstract void showFloatButton(Activity activity, boolean isShow);
    public void onShow(Activity activity,boolean isShow)
    {
        showFloatButton(activity,isShow);
        this.isShow = isShow;
    }

    public boolean isShowFloatButton(Activity activity)
    {
        return isShow;
    }

    public void setShowFlag(boolean isShow)
    {
        this.isShow = isShow;
    }
}
