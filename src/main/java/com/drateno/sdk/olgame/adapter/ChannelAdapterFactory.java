/*
 * Singleton that, when first created, loads by reflection each channel adapter listed in
 * YoOlGameConst.channelClassNames. It answers adapter requests by picking the loaded adapter whose
 * name matches the publish channel from OlGameSdkConfigUtils, ignoring case. The login, ad, pay,
 * community and float-button adapters are taken from that channel once and cached. The basic
 * adapter is looked up again on every call. getBasicAdapterBaseDirect instead gathers the basic
 * adapter of every loaded channel, whatever the publish channel is.
 */
package com.drateno.sdk.olgame.adapter;

import android.content.Context;
import android.util.Log;

import com.drateno.sdk.olgame.utills.OlGameSdkConfigUtils;
import com.drateno.sdk.olgame.utills.YLog;
import com.drateno.sdk.olgame.utills.YoOlGameConst;

import java.util.ArrayList;
import java.util.List;

public class ChannelAdapterFactory implements IAdapterFactory {

    private static final String TAG = "ChannelAdapterFactory";
    /**
     * Holds only the adapters that loaded, so the list can be empty but gets no null entries from
     * loading.
     */
    private List<OLChannelAdapterBase> mChannelAdapters;
    private static ChannelAdapterFactory mInstance = null;

    private LoginAdapterBase mLoginAdapterBase;
    private AdNetAdapterBase mAdNetAdapterBase;
    private PayAdapterBase mPayAdapterBase;
    private CommunityAdapterBase mCommunityAdapterBase;
    private FloatButtonAdapterBase mFloatButtonAdapterBase;

    /**
     * Channel classes are loaded once, here; the list is not rebuilt later in the life of this
     * instance.
     */
    private ChannelAdapterFactory() {
        setChannelAdapters();
    }

    public static ChannelAdapterFactory getInstance() {
        if (mInstance == null) {
            mInstance = new ChannelAdapterFactory();
        }
        return mInstance;
    }

    /**
     * Turns a short name into a class under com.drateno.sdk.olgame.channel and builds it with its
     * no-arg constructor. A missing class, a failing constructor or a class of another type all
     * give null, so absent channels are skipped quietly.
     */
    private static OLChannelAdapterBase getOtherProgramChannelAdapter(String className) {
        className = "com.drateno.sdk.olgame.channel." + className;
        OLChannelAdapterBase channelAdapter = null;
        try{
            Class<?> clazz = Class.forName(className);
            channelAdapter = (OLChannelAdapterBase) clazz.newInstance();
        } catch (Exception e) {
            Log.w("aaa","pkgname has not sdk");
            channelAdapter = null;
        }
        return channelAdapter;
    }

    /**
     * 单例获取登录对象
     *
     * @param context
     * @return
     */
    @Override
    public LoginAdapterBase getLoginAdapter(Context context) {

        // Fetched once and kept for the life of the factory, so a later change of publish channel
        // does not replace it. The other cached getters below follow the same rule, and give null
        // while no loaded adapter matches the publish channel.
        OLChannelAdapterBase channelAdapter = getChannelAdapter(context);
        if (mLoginAdapterBase == null && channelAdapter != null) {
            mLoginAdapterBase = channelAdapter.getLoginAdapter(context);
        }
        return mLoginAdapterBase;
    }

    @Override
    public BasicAdapterBase getBasicAdapterBase(Context context) {

        // Not cached here, unlike the other getters; each call resolves the channel again, and the
        // channel adapter itself keeps a single basic instance.
        OLChannelAdapterBase channelAdapter = getChannelAdapter(context);

        return channelAdapter == null ? null : channelAdapter.getBasicAdapterBase(context);
    }

    /**
     * 获取所有已加载渠道的 Basic Adapter 集合
     *
     * @param context
     * @return
     */
    public List<BasicAdapterBase> getBasicAdapterBaseDirect(Context context) {
        // Has one entry per loaded channel, in channelClassNames order. An entry can be null when
        // that channel's basic adapter class could not be instantiated.
        List<BasicAdapterBase> mBasicAdapterBases = new ArrayList<BasicAdapterBase>();
        for (int i = 0; i < mChannelAdapters.size(); i++) {
            if (mChannelAdapters.get(i) != null) {
                mBasicAdapterBases.add(mChannelAdapters.get(i).getBasicAdapterBase(context));
            }
        }
        return mBasicAdapterBases;
    }

    @Override
    public AdNetAdapterBase getAdNetAdapterBase(Context context) {

        OLChannelAdapterBase channelAdapter = getChannelAdapter(context);

        if (mAdNetAdapterBase == null && channelAdapter != null) {
            mAdNetAdapterBase = channelAdapter.getAdNetAdapterBase(context);
        }
        return mAdNetAdapterBase;
    }

    @Override
    public PayAdapterBase getPayAdapterBase(Context context) {

        OLChannelAdapterBase channelAdapter = getChannelAdapter(context);

        if (mPayAdapterBase == null && channelAdapter != null) {
            mPayAdapterBase = channelAdapter.getPayAdapterBase(context);
        }
        return mPayAdapterBase;
    }

    @Override
    public CommunityAdapterBase getCommunityAdapterBase(Context context) {

        OLChannelAdapterBase channelAdapter = getChannelAdapter(context);

        if (mCommunityAdapterBase == null && channelAdapter != null) {
            mCommunityAdapterBase = channelAdapter.getCommunityAdapterBase(context);
        }
        return mCommunityAdapterBase;
    }

    @Override
    public FloatButtonAdapterBase getFloatButtonAdapterBase(Context context) {

        OLChannelAdapterBase channelAdapter = getChannelAdapter(context);

        if (mFloatButtonAdapterBase == null && channelAdapter != null) {
            mFloatButtonAdapterBase = channelAdapter.getFloatButtonAdapterBase(context);
        }
        return mFloatButtonAdapterBase;
    }

    @Override
    public String getExtraInfo() {
        // The factory carries no extra info and always returns null.
        return null;
    }

    /**
     * Public route to the matching channel adapter, for example to reach its logo methods; it is
     * null when no loaded adapter matches.
     */
    public OLChannelAdapterBase getChannelAdapterBasic(Context context) {
        OLChannelAdapterBase channelAdapter = getChannelAdapter(context);

        return channelAdapter;
    }

    /**
     * 按 YoOlGameConst.channelClassNames 加载可用的渠道适配器
     */
    private void setChannelAdapters() {
        mChannelAdapters = new ArrayList<OLChannelAdapterBase>();

        // Load order follows channelClassNames, and getChannelAdapter returns the first match. So
        // if two adapters report the same channel name, the earlier entry wins.
        for (int i = 0; i < YoOlGameConst.channelClassNames.length; i++) {
            OLChannelAdapterBase channelAdapter = getOtherProgramChannelAdapter(YoOlGameConst.channelClassNames[i]);
            if (channelAdapter != null) {
                mChannelAdapters.add(channelAdapter);
            }
        }
    }

    /**
     * 返回的是指定渠道的对象
     * @param context
     * @return
     */
    private OLChannelAdapterBase getChannelAdapter(Context context) {

        // An empty list is only logged; the loop below then finds no match and null is returned.
        if (mChannelAdapters == null || mChannelAdapters.size() <= 0) {
            YLog.e("错误, Adatper集合为空");
        }
        String channelName = OlGameSdkConfigUtils.getInstance().getPublishChannelName(context);
        for (int i = 0; i < mChannelAdapters.size(); i++) {
            if (mChannelAdapters.get(i) != null) {
                // The comparison ignores case, so publish channel "Abc" selects an adapter named
                // "abc".
                if(channelName.equalsIgnoreCase(mChannelAdapters.get(i).getChannelName())){
                    return mChannelAdapters.get(i);
                }
            }
        }
        YLog.e(TAG, "错误, 没有渠道 " + channelName + " 的Adapter");
        return null;
    }

}
