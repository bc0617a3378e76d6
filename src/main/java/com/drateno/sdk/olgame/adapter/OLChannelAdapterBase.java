/*
 * Base for one distribution channel. Subclasses name the channel and supply the class of each
 * feature adapter. Each getter builds its adapter by reflection on the first request and reuses it
 * afterward. The ad adapter class defaults to AdNetAdapterBase, so a channel without ads gets that
 * logging stub. The class also draws splash screens, either a generated logo bitmap or a channel
 * logo drawable found by name.
 */
package com.drateno.sdk.olgame.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garbevio.share.android.utils.RR;
import com.drateno.sdk.olgame.utills.YLog;
import com.drateno.sdk.olgame.utills.Drateno4GameUtils;

public abstract class OLChannelAdapterBase implements IAdapterFactory{

    /**
     * One cached instance per feature, filled lazily by the matching getter and kept for the life
     * of this channel adapter.
     */
    private AdNetAdapterBase mAdNetAdapterBase;
    private LoginAdapterBase mLoginAdapterBase;
    private BasicAdapterBase mBasicAdapterBase;
    private PayAdapterBase mPayAdapterBase;
    private CommunityAdapterBase mCommunityAdapterBase;
    private FloatButtonAdapterBase mFloatButtonAdapterBase;

    /**
     * ChannelAdapterFactory compares this name, ignoring case, with the configured publish channel
     * to pick the active adapter.
     */
    public abstract String getChannelName();

    /**
     * Override to supply an ad network adapter; the default logs on every call and returns the
     * stub class.
     */
    public Class<?> getAdNetAdapterClass() {
        YLog.e("adNet ----> getAdNetAdapterClassBasic");
        return com.drateno.sdk.olgame.adapter.AdNetAdapterBase.class;
    }

    public abstract Class<?> getLoginAdapterClass();

    public abstract  Class<?> getBasicAdapterClass();

    public abstract Class<?> getPayAdapterClass();

    public abstract Class<?> getCommunityAdapterClass();

    public abstract Class<?> getFloatButtonAdapterClass();

    @Override
    public String getExtraInfo() {
        return null;
    }

    @Override
    public LoginAdapterBase getLoginAdapter(Context context) {
        // newInstance needs an accessible no-arg constructor. If it fails, the stack trace is
        // printed, null is returned and the field stays null, so the next call tries again. A
        // class of the wrong type throws ClassCastException, which is not caught here.
        try {
            if (mLoginAdapterBase == null) {
                mLoginAdapterBase = (LoginAdapterBase) getLoginAdapterClass().newInstance();
            }
            return mLoginAdapterBase;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public AdNetAdapterBase getAdNetAdapterBase(Context context) {
        try {
            // The default AdNetAdapterBase class has a public no-arg constructor, so this path
            // builds unless a subclass returns another class.
            if (mAdNetAdapterBase == null) {
                mAdNetAdapterBase = (AdNetAdapterBase) getAdNetAdapterClass().newInstance();
            }
            return mAdNetAdapterBase;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public BasicAdapterBase getBasicAdapterBase(Context context) {
        try {
            if (mBasicAdapterBase == null) {
                // The instance is kept here, so repeated calls from
                // ChannelAdapterFactory.getBasicAdapterBase get the same object even though that
                // factory does not cache it.
                mBasicAdapterBase = (BasicAdapterBase) getBasicAdapterClass().newInstance();
            }
            return mBasicAdapterBase;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public PayAdapterBase getPayAdapterBase(Context context) {
        try {

            if (mPayAdapterBase == null) {
                mPayAdapterBase = (PayAdapterBase) getPayAdapterClass().newInstance();
            }
            return mPayAdapterBase;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public CommunityAdapterBase getCommunityAdapterBase(Context context) {
        try {

            if (mCommunityAdapterBase == null) {
                mCommunityAdapterBase = (CommunityAdapterBase) getCommunityAdapterClass().newInstance();
            }
            return mCommunityAdapterBase;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public FloatButtonAdapterBase getFloatButtonAdapterBase(Context context) {
        try {
            if (mFloatButtonAdapterBase == null) {
                mFloatButtonAdapterBase = (FloatButtonAdapterBase) getFloatButtonAdapterClass().newInstance();
            }
            return mFloatButtonAdapterBase;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Adds a layer that fills mLayout, with the bitmap from Drateno4GameUtils.createYodo1Splash as
     * its background stretched to its size.
     */
    public void showYodo1Logo(Activity activity, FrameLayout mLayout) {
        FrameLayout logLayout = new FrameLayout(activity);
        FrameLayout.LayoutParams logParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        logLayout.setLayoutParams(logParams);

        Drawable draw = new BitmapDrawable(Drateno4GameUtils.createYodo1Splash(activity));
        logLayout.setBackgroundDrawable(draw);

        mLayout.addView(logLayout);
    }

    //显示渠道logo
    public void showChannelLogo(Activity activity, FrameLayout mLayout, String channelName) {

        FrameLayout splashLayout = new FrameLayout(activity);
        FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        splashLayout.setLayoutParams(lParams);
        splashLayout.setBackgroundColor(Color.WHITE);
        // The drawable is looked up by name, so channel "abc" looks for drateno_4_game_logo_abc.
        String resName = "drateno_4_game_logo" + "_" + channelName;
        ImageView imageview = new ImageView(activity);

        // The container itself is turned white, so any area the image leaves uncovered shows
        // white.
        mLayout.setBackgroundColor(Color.WHITE);

        ViewGroup.LayoutParams splshParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        imageview.setLayoutParams(splshParams);
        imageview.setScaleType(ImageView.ScaleType.FIT_XY);
        // RR.drawable maps the built name to a drawable id. FIT_XY then stretches the logo to fill
        // mLayout without keeping its aspect ratio.
        int id = RR.drawable(activity, resName);
        imageview.setImageResource(id);
        mLayout.addView(imageview);
    }
}
