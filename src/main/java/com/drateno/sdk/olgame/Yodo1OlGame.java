/*
 * A singleton facade through which the game forwards activity lifecycle events, login, logout,
 * payment, sharing, ads, community screens and exit to the current channel's adapters. Each call
 * asks the channel adapter factory for the matching adapter and forwards to it, doing nothing when
 * the factory returns null. Many entry points first post their work to the activity's UI thread.
 * Shared state carries results between calls: the role data stored by submitUserData, which pay
 * checks and the login adapter receives; the channel uid taken from login results; the account
 * listener that logout and switch-login results are routed to; and the timestamp pay uses to drop
 * rapid repeats.
 */
package com.drateno.sdk.olgame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.garbevio.share.utils.UIUtils;
import com.drateno.sdk.olgame.SimulateServer.GameUtils;
import com.drateno.sdk.olgame.adapter.AdNetAdapterBase;
import com.drateno.sdk.olgame.adapter.BasicAdapterBase;
import com.drateno.sdk.olgame.adapter.ChannelAdapterFactory;
import com.drateno.sdk.olgame.adapter.CommunityAdapterBase;
import com.drateno.sdk.olgame.adapter.FloatButtonAdapterBase;
import com.drateno.sdk.olgame.adapter.LoginAdapterBase;
import com.drateno.sdk.olgame.adapter.PayAdapterBase;
import com.drateno.sdk.olgame.adapter.PaymentHelper;
import com.drateno.sdk.olgame.bean.PayInfo;
import com.drateno.sdk.olgame.bean.Yodo1UserInfo;
import com.drateno.sdk.olgame.callback.Yodo1AccountListener;
import com.drateno.sdk.olgame.callback.Yodo1LoginCallback;
import com.drateno.sdk.olgame.callback.Yodo1OlChannelAndUserCenterLoginListener;
import com.drateno.sdk.olgame.callback.Yodo1OlGameExitListener;
import com.drateno.sdk.olgame.callback.Yodo1OlGameLoginListener;
import com.drateno.sdk.olgame.callback.Yodo1OlGameLogoutInThirdSdkListener;
import com.drateno.sdk.olgame.callback.Yodo1OlGameLogoutListener;
import com.drateno.sdk.olgame.callback.Yodo1OlGamePayListener;
import com.drateno.sdk.olgame.callback.Yodo1OlGameUpdateListener;
import com.drateno.sdk.olgame.elmetia.Yodo1KTAccountManager;
import com.drateno.sdk.olgame.elmetia.Yodo1ElmeTia;
import com.drateno.sdk.olgame.push.Yodo1PushHelper;
import com.drateno.sdk.olgame.share.Yodo1SNSHelper;
import com.drateno.sdk.olgame.share.Yodo1ShareBean;
import com.drateno.sdk.olgame.share.Yodo1ShareCallback;
import com.drateno.sdk.olgame.share.Yodo1ShareHelper;
import com.drateno.sdk.olgame.umeng.Yodo1UMHelper;
import com.drateno.sdk.olgame.usercenter.Yodo1UserCenter;
import com.drateno.sdk.olgame.utills.OlGameSdkConfigUtils;
import com.drateno.sdk.olgame.utills.ShowDialog;
import com.drateno.sdk.olgame.utills.YLog;
import com.drateno.sdk.olgame.utills.Yodo1ExitDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor is private, so getInstance is the only way to obtain the object, and all the
 * fields below are shared by every caller.
 */
public class Yodo1OlGame {

    private static final String TAG = "Yodo1OlGame";

    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static Yodo1OlGame mInstance;
    /**
     * Starts empty. setChannelUid ignores null and empty values, so once a uid is stored, that
     * setter cannot clear it.
     */
    private String channelUid = "";

    /**
     * When set, logout reports through this listener instead of the caller's, and switch-login
     * results from the user-center login flows go here instead of to the login callback.
     */
    private Yodo1AccountListener accountCallback;
    /**
     * Each adapter field is overwritten by a fresh factory lookup at the start of every method
     * that uses it, so it only holds the result of the most recent lookup and is not a cache to
     * rely on between calls.
     */
    private BasicAdapterBase adapterbase = null;
    private LoginAdapterBase adapterlogin = null;
    private PayAdapterBase adapterpay = null;
    private FloatButtonAdapterBase adapterfloat = null;
    private CommunityAdapterBase adaptercommunity = null;
    private AdNetAdapterBase adapterAdNet = null;

    /**
     * Stays the same object for the life of the facade. submitUserData copies values into it, pay
     * only checks whether it is set, and the login adapter receives it through getYodo1User.
     */
    private Yodo1UserInfo userInfo = new Yodo1UserInfo();

    private Yodo1OlGame() {
    }

  
    /**
     * Returns the single facade and creates it on the first call.
     */
    public static Yodo1OlGame getInstance() {
        if (mInstance == null) {
            mInstance = new Yodo1OlGame();
        }
        return mInstance;
    }

    /**
     * Loads the game config parameters first. Then it reads the SDK build type and passes it to
     * the build-info class and the payment helper.
     */
    protected void init(Context context) {
        // 初始化游戏基本配置信息
        initGameConfigParams(context);
        // 初始化 SDK 构建类型信息
        initSdkConfigInfo(context);
    }

  
    /**
     * The channel adapter sees the new intent before the SNS helper does.
     */
    public void onNewIntent(final Activity context, Intent intent) {
        adapterbase = ChannelAdapterFactory.getInstance().getBasicAdapterBase(context);
        if (adapterbase != null) {
            adapterbase.onNewIntent(context, intent);
        }
        Yodo1SNSHelper.getInstance().onNewIntent(context, intent);
    }

   
    /**
     * The SNS helper always receives the result first. Results with request code 100001 stop
     * there, and every other request code is also passed to the channel adapter.
     */
    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        Yodo1SNSHelper.getInstance().onActivityResult(context, requestCode, resultCode, data);
        if (requestCode != 100001) {
            adapterbase = ChannelAdapterFactory.getInstance().getBasicAdapterBase(context);
            if (adapterbase != null) {
                adapterbase.onActivityResult(context, requestCode, resultCode, data);
            }
        }
    }

  
    /**
     * Only the channel adapter takes part in restart. None of the helpers are told.
     */
    public void onRestart(Activity context) {
        adapterbase = ChannelAdapterFactory.getInstance().getBasicAdapterBase(context);
        if (adapterbase != null) {
            adapterbase.onRestart(context);
        }
    }

   
    /**
     * Tears down the channel adapter before the SNS helper, whose method is called onDestory as
     * spelled.
     */
    public void destroy(Activity context) {
        adapterbase = ChannelAdapterFactory.getInstance().getBasicAdapterBase(context);
        if (adapterbase != null) {
            adapterbase.destroy(context);
        }
        Yodo1SNSHelper.getInstance().onDestory(context);
    }

  
    /**
     * The UM helper and ElmeTia resume after the channel adapter. onPause reverses this in the
     * same order.
     */
    public void onResume(Activity context) {
        adapterbase = ChannelAdapterFactory.getInstance().getBasicAdapterBase(context);
        if (adapterbase != null) {
            adapterbase.onResume(context);
        }
        Yodo1UMHelper.onResume(context);
        Yodo1ElmeTia.onResume(context);
    }


    /**
     * Forwards onCreate to the channel adapter first, then starts the analytics, push, SNS and
     * ElmeTia helpers.
     */
    public void onCreate(Activity context) {
        // The channel adapter is created before the helpers start. Each helper then starts with
        // the same activity.
        adapterbase = ChannelAdapterFactory.getInstance().getBasicAdapterBase(context);
        if (adapterbase != null) {
            adapterbase.onCreate(context);
        }
        Yodo1UMHelper.init(context);
        Yodo1PushHelper.getInstance().init(context);
        Yodo1SNSHelper.getInstance().init(context);
        Yodo1ElmeTia.startWithAppKey(context);
        // Log output is turned on only when the config value is exactly the string "true". The
        // match is case-sensitive, unlike exit's Boolean.parseBoolean, so null, empty, "TRUE" or
        // any other value leaves it off. The isEmpty check comes first so that a null value never
        // reaches equals.
        if (TextUtils.isEmpty(OlGameSdkConfigUtils.getInstance().isNeedOutputLog())) {
            YLog.setOutput(false);
        } else {
            if (OlGameSdkConfigUtils.getInstance().isNeedOutputLog().equals("true")) {
                YLog.setOutput(true);
            } else {
                YLog.setOutput(false);
            }
        }
    }

  
    /**
     * Unlike onResume and onPause, start and stop are also forwarded to the ad-network adapter,
     * after the basic adapter.
     */
    public void onStart(Activity context) {
        adapterbase = ChannelAdapterFactory.getInstance().getBasicAdapterBase(context);
        if (adapterbase != null) {
            adapterbase.onStart(context);
        }

        adapterAdNet = ChannelAdapterFactory.getInstance().getAdNetAdapterBase(context);
        if (adapterAdNet != null) {
            adapterAdNet.onStart(context);
        }
    }
    
 
    public void onPause(Activity context) {
        adapterbase = ChannelAdapterFactory.getInstance().getBasicAdapterBase(context);
        if (adapterbase != null) {
            adapterbase.onPause(context);
        }
        Yodo1UMHelper.onPause(context);
        Yodo1ElmeTia.onPause(context);
    }

    /**
     * Returns at once. The share itself runs later on the UI thread, and its outcome reaches the
     * caller only through the callback.
     */
    public void showShare(final Activity activity, final Yodo1ShareBean bean, final Yodo1ShareCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Yodo1ShareHelper.getInstance().showShare(activity, bean, callback);
            }
        });
    }

   
    public void onStop(Activity context) {
        adapterbase = ChannelAdapterFactory.getInstance().getBasicAdapterBase(context);
        if (adapterbase != null) {
            adapterbase.onStop(context);
        }

        adapterAdNet = ChannelAdapterFactory.getInstance().getAdNetAdapterBase(context);
        if (adapterAdNet != null) {
            adapterAdNet.onStop(context);
        }
    }

  
    /**
     * Returns false when the channel has no float-button adapter.
     */
    @Deprecated
    public boolean isShowFloatButton(Activity activity) {
        boolean showFloatButton = false;
        adapterfloat = ChannelAdapterFactory.getInstance().getFloatButtonAdapterBase(activity);
        if (adapterfloat != null) {
            showFloatButton = adapterfloat.isShowFloatButton(activity);
        }

        return showFloatButton;
    }

    /**
     * The community adapter is looked up inside the posted runnable, so a channel without one
     * makes this call do nothing.
     */
    @Deprecated
    public void moreGame(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                adaptercommunity = ChannelAdapterFactory.getInstance().getCommunityAdapterBase(activity);
                if (adaptercommunity != null) {
                    adaptercommunity.moreGame(activity);
                }
            }
        });
    }

    /**
     * Runs on the caller's thread, unlike showFloatButton, and only stores the flag in the adapter
     * without showing or hiding anything.
     */
    @Deprecated
    public void setFloatButtonShowFlag(final Activity activity, boolean isShow) {
        adapterfloat = ChannelAdapterFactory.getInstance().getFloatButtonAdapterBase(activity);
        if (adapterfloat != null) {
            adapterfloat.setShowFlag(isShow);
        }
    }

    /**
     * Posts a plain pass-through to the login adapter. The listener is handed over unchanged.
     */
    @Deprecated
    public void logoutInThirdSdk(final Activity activity,
                                       final Yodo1OlGameLogoutInThirdSdkListener listener) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                adapterlogin = ChannelAdapterFactory.getInstance().getLoginAdapter(activity);
                if (adapterlogin != null) {
                    adapterlogin.logoutInThirdSdk(activity, listener);
                }
            }
        });

    }

  
    /**
     * Returns the uid stored by setChannelUid, or an empty string if none has been stored.
     */
    public String getChannelUid() {
        return channelUid;
    }

   
    /**
     * Null and empty uids are skipped, so a login result without a roleId keeps the uid from an
     * earlier login.
     */
    public void setChannelUid(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            channelUid = uid;
        }
    }

    /**
     * The listener stays in effect until it is replaced. Passing null turns off the redirection of
     * logout and switch-login results.
     */
    @Deprecated
    public void setYodo1AccountCallback(Yodo1AccountListener callback){
        accountCallback=callback;
    }

    public Yodo1AccountListener getYodo1AccountCallback(){
        return accountCallback;
    }

    /**
     * Channel login only. Unlike the channelAndUserCenterLogin overloads, no user-center login
     * follows, and the caller's listener gets the adapter's raw result.
     */
    @Deprecated
    public void login(final Activity activity, final boolean switchLogin, final Yodo1OlGameLoginListener listener) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                adapterlogin = ChannelAdapterFactory.getInstance().getLoginAdapter(activity);
                if (adapterlogin != null) {
                    adapterlogin.login(activity, switchLogin, listener);
                }
            }
        });
    }

    /**
     * Defaults to true when the channel has no community adapter, so music stays on unless an
     * adapter says otherwise.
     */
    @Deprecated
    public boolean isMusicEnabled(Activity activity) {
        adaptercommunity = ChannelAdapterFactory.getInstance().getCommunityAdapterBase(activity);
        return adaptercommunity == null || adaptercommunity.isMusicEnabled(activity);
    }

  
    /**
     * A null argument, or one whose isSet is false, is only logged and then dropped. Otherwise its
     * fields are written into the facade's own userInfo object, and that object, not the argument,
     * is what the login adapter receives on the UI thread.
     */
    @Deprecated
    public void submitUserData(final Activity activity, Yodo1UserInfo userinfo) {
        if (userinfo == null) {
            YLog.e(TAG, "错误  : 提交了一个空的Yodo1UserInfo。");
        } else {
            if (!userinfo.isSet()) {
                YLog.e(TAG, "错误  : 提交了一个未设置的Yodo1UserInfo。");
            } else {
                userInfo.set(userinfo.getState(), userinfo.getRoleId(),
                        userinfo.getRoleName(), userinfo.getRoleLevel(),
                        userinfo.getServerId(), userinfo.getServerName(),
                        userinfo.getBalance(), userinfo.getVip(),userinfo.getPartyName());
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        adapterlogin = ChannelAdapterFactory.getInstance().getLoginAdapter(activity);
                        if (adapterlogin != null) {
                            adapterlogin.sumbitUserInfo(activity, getYodo1User());
                        }
                    }
                });
            }
        }
    }

    /**
     * The KT account manager is logged out before the channel adapter, and both steps run on the
     * UI thread.
     */
    @Deprecated
    public void logout(final Activity activity, final Yodo1OlGameLogoutListener listener) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Yodo1KTAccountManager.logout();
                Yodo1OlGameLogoutListener listenerback=listener;
                // With an account listener registered, the caller's listener is replaced rather
                // than wrapped, so it is never called. The LOGOUT status becomes onLogout(true,
                // s), and every other status becomes onLogout(false, s).
                if (accountCallback != null) {
                    listenerback = new Yodo1OlGameLogoutListener() {
                        @Override
                        public void logoutCallback(LogoutStatus logoutStatus, String s) {
                            switch (logoutStatus) {
                                case LOGOUT:
                                    // The field is read again when the callback fires, so a
                                    // listener cleared between the logout request and the
                                    // adapter's reply gets no call.
                                    if (accountCallback != null) {
                                        accountCallback.onLogout(true, s);
                                    }
                                    break;
                                default:
                                    if (accountCallback != null) {
                                        accountCallback.onLogout(false, s);
                                    }
                                    break;
                            }
                        }
                    };

                }
                adapterlogin = ChannelAdapterFactory.getInstance().getLoginAdapter(activity);
                if (adapterlogin != null) {
                    adapterlogin.logout(activity, listenerback);
                }
            }
        });
    }

  
    /**
     * Runs on the caller's thread. A channel without an ad-network adapter skips initialization
     * without notice.
     */
    public void adNetInit(Activity activity) {
        adapterAdNet = ChannelAdapterFactory.getInstance().getAdNetAdapterBase(activity);
        if (adapterAdNet != null) {
            adapterAdNet.init(activity);
        }
    }

   
    /**
     * Runs on the caller's thread. The view is used only for banner ads, so callers may pass null
     * for the app-wall and interstitial types.
     */
    public void adNetShow(Activity activity, ViewGroup view, Yodo1AdNet.AdType type) {
        adapterAdNet = ChannelAdapterFactory.getInstance().getAdNetAdapterBase(activity);
        if (adapterAdNet == null) {
            return;
        }
        switch (type) {
            case appwall:
                adapterAdNet.showAppWallAd(activity);
                break;
            case interstital:
                adapterAdNet.showInterstitialAd(activity);
                break;
            case banner:
                adapterAdNet.showBannerAd(activity, view);
                break;
            default:
                YLog.e("showAdNet is error : adType unkown");
                break;
        }
    }

  
    /**
     * Answered from config alone, with no channel adapter involved.
     */
    public String getPublishChannelName(Context context) {
        return OlGameSdkConfigUtils.getInstance().getPublishChannelName(context);
    }


   
    /**
     * Returns null when the channel has no basic adapter.
     */
    public String getUseSdkName(Context context) {
        adapterbase = ChannelAdapterFactory.getInstance().getBasicAdapterBase(context);
        String userSdkName = null;
        if (adapterbase != null) {
            userSdkName = adapterbase.getUseSdkName(context);
        }
        return userSdkName;
    }

    
    /**
     * Reports success when the channel has no basic adapter, so false can only come from an
     * adapter that says its own initialization failed.
     */
    public boolean isInitSuccess(Context context) {
        adapterbase = ChannelAdapterFactory.getInstance().getBasicAdapterBase(context);
        boolean init = true;
        if (adapterbase != null) {
            init = adapterbase.isInitSuccess();
        }
        return init;
    }

  
    public void setOrientation(Context context, int orientation) {
        adapterbase = ChannelAdapterFactory.getInstance().getBasicAdapterBase(context);
        if (adapterbase != null) {
            adapterbase.setOrientation(orientation);
        }
    }


    /**
     * Time in milliseconds of the last payment that was accepted. It starts at 0, so the first
     * payment always passes the 800 ms check.
     */
    private long prePayTime;

  
    @Deprecated
    public void pay(final Activity activity, final PayInfo payinfo,
                          final Yodo1OlGamePayListener listener) {
        // Missing role data only produces a warning. The payment still goes ahead.
        if (userInfo == null || !userInfo.isSet()) {
            YLog.e(
                    TAG,
                    "<<<<<<<<<<<< 警 告 >>>>>>>>>>>>\n检测到未按规定步骤提交用户数据.. \n"
                            + "请在[登陆服务器、创建角色、角色升级]之后，\n"
                            + "调用Yodo1Interface.sumbitUserData()上传数据!\n"
                            + "请尽快实现此方法,否则不久后将不能正常支付!\n"
                            + "请阅读Yodo1_sdk_4_olgame内的[快速接入Yodo1网游SDK]");
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapterpay = ChannelAdapterFactory.getInstance().getPayAdapterBase(activity);
                if (adapterpay != null) {
                    // The time is read and compared inside the UI-thread runnable, so every read
                    // and write of prePayTime happens on that one thread. For example, a payment
                    // accepted at 10000 ms sets prePayTime to 10000; another at 10500 ms is 500 ms
                    // later and is answered CANCELED with a null message; one at 10900 ms is 900
                    // ms later and goes ahead.
                    long curTime = System.currentTimeMillis();
                    // 防止短时间内重复发起支付
                    if (curTime - prePayTime < 800) {
                        if (listener != null) {
                            listener.payCallback(Yodo1OlGamePayListener.PayStatus.CANCELED, null);
                        }
                    } else {
                        // Only accepted payments move the timestamp. A rejected attempt does not
                        // push the 800 ms window forward.
                        prePayTime = curTime;

                        // The loading dialog opens before the adapter's pay call and is hidden in
                        // the adapter's callback. If the adapter never calls back, the dialog
                        // stays open.
                        UIUtils.showLoadingDialog(activity);
                        if (adapterpay != null) {
                            adapterpay.pay(activity, payinfo, new Yodo1OlGamePayListener() {
                                @Override
                                public void payCallback(final PayStatus payStatus, final String msg) {
                                    // An exception while hiding the dialog is only printed, so the
                                    // caller's listener is still notified.
                                    try {
                                        UIUtils.hideLoadingDialog();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (listener != null) {
                                        // The result is posted back to the UI thread, so the
                                        // caller's listener runs there whatever thread the adapter
                                        // reports on.
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                listener.payCallback(payStatus, msg);
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });
    }


    /**
     * Delegates to the config singleton that getConfigParameter, exit and getPublishChannelName
     * read from later.
     */
    private void initGameConfigParams(Context context) {
        OlGameSdkConfigUtils.getInstance().initGameConfigParams(context);
    }

    /**
     * The same build name goes to both the build-info class and the payment helper's BUILD_CODE
     * field, so both report the same build.
     */
    private void initSdkConfigInfo(Context context) {
        String buildName = OlGameSdkConfigUtils.getInstance().getSdkBuildType(context);
        YoOlGameSdkBuild.setSdkBuildName(buildName);
        // 更新 PaymentHelper 中的 版本信息
        PaymentHelper.getInstance().BUILD_CODE = buildName;
    }

    /**
     * Reads a key from the basic config loaded by init.
     */
    public String getConfigParameter(String key) {
        return OlGameSdkConfigUtils.getInstance().getBasicConfigValue(key);
    }


    /**
     * The adapter is looked up on the UI thread, and the flag is passed straight to the adapter's
     * onShow.
     */
    @Deprecated
    public void showFloatButton(final Activity activity, final boolean show) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                adapterfloat = ChannelAdapterFactory.getInstance().getFloatButtonAdapterBase(activity);
                if (adapterfloat != null) {
                    adapterfloat.onShow(activity, show);
                }
            }
        });
    }

    /**
     * Hands the caller's listener to the community adapter. If the channel has none, the listener
     * is never called.
     */
    @Deprecated
    public void openCommunity(final Activity activity, final Yodo1OlGameCommunityListener listener) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                adaptercommunity = ChannelAdapterFactory.getInstance().getCommunityAdapterBase(activity);
                if (adaptercommunity != null) {
                    adaptercommunity.openCommunity(activity, listener);
                }
            }
        });
    }

    /**
     * Does nothing when the channel has no community adapter.
     */
    @Deprecated
    public void openBBS(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                adaptercommunity = ChannelAdapterFactory.getInstance().getCommunityAdapterBase(activity);
                if (adaptercommunity != null) {
                    adaptercommunity.openBBS(activity);
                }
            }
        });
    }

    /**
     * Does nothing when the channel has no community adapter.
     */
    @Deprecated
    public void openFeedback(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                adaptercommunity = ChannelAdapterFactory.getInstance().getCommunityAdapterBase(activity);
                if (adaptercommunity != null) {
                    adaptercommunity.openFeedback(activity);
                }
            }
        });
    }

    /**
     * The message key is passed through unchanged. If the channel has no community adapter, the
     * listener is never called.
     */
    @Deprecated
    public void antiAddiction(final Activity activity, final String whichmessage,
                                    final Yodo1OlGameCommunityListener listener) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                adaptercommunity = ChannelAdapterFactory.getInstance().getCommunityAdapterBase(activity);
                if (adaptercommunity != null) {
                    adaptercommunity.antiAddiction(activity, whichmessage, listener);
                }
            }
        });
    }

    /**
     * The choice between the channel's exit UI and the built-in dialog is made on the UI thread at
     * call time. In either case the caller's listener goes to whichever one is shown.
     */
    @Deprecated
    public void exit(final Activity activity, final Yodo1OlGameExitListener listener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String channelExitStr = OlGameSdkConfigUtils.getInstance().getBasicConfigValue("showChannelExit");
                boolean useChannelExitUI = Boolean.parseBoolean(channelExitStr);
                adapterbase = ChannelAdapterFactory.getInstance().getBasicAdapterBase(activity);
                // The channel's own exit UI is used when "showChannelExit" parses as true
                // (case-insensitive) or the channel code is "lj". A missing or other value, or a
                // channel with no basic adapter, falls back to the built-in dialog.
                if ((useChannelExitUI || Yodo1Utils.getChannelCode(activity).equals("lj")) && adapterbase != null) {
                    // 判断 如果是否使用渠道SDK提供的ExitUI
                    adapterbase.exit(activity, listener);
                } else {
                    // 使用 游戏自带的 UI
                    Yodo1ExitDialog.dialog(activity, listener);
                }
            }
        });
    }

    /**
     * Same as the three-argument overload with switchLogin set to false, so results always go to
     * the given callback and never to the account listener.
     */
    @Deprecated
    public void channelAndUserCenterLogin(final Activity activity, final Yodo1LoginCallback userCenterCallback) {
        channelAndUserCenterLogin(activity, false, userCenterCallback);
    }

    /**
     * For callers that already hold a channel token, uid and channel code. It skips the channel
     * adapter, runs on the caller's thread, and goes straight to the user-center channel login.
     */
    public void userCenterLoginByChannelAccount(final Activity activity, final boolean switchLogin, String token, String uid, String channelCode, final Yodo1LoginCallback userCenterCallback) {
        String regionCode = Yodo1UserCenter.getInstance().getRegionCode(activity);
        String appKey=Yodo1UserCenter.getInstance().getAppKey(activity);
        Yodo1UserCenter.getInstance().userCenterChannelLogin(activity, token, uid,channelCode,appKey, regionCode,
                new Yodo1UserCenter.Yodo1UserCenterCallback() {
                    @Override
                    public void userCenterCallback(boolean success, String msg) {
                        // On a switch login the result goes only to the account listener.
                        // Otherwise success reports the user-center id of the current user, and
                        // failure reports the uid that was passed in, with an empty message.
                        if (switchLogin){
                            if (accountCallback != null) {
                                accountCallback.onSwitch(success, msg);
                            }
                        }else {
                            if (userCenterCallback != null) {
                                if(success){
                                    userCenterCallback.callback(Yodo1LoginCallback.LoginStatus.SUCCESS, Yodo1Utils.getYodo1User().getUcId(), msg);
                                }else{
                                    userCenterCallback.callback(Yodo1LoginCallback.LoginStatus.FAIL, uid, "");
                                }
                            }
                        }
                    }
                });
    }

    /**
     * First runs the channel adapter's login on the UI thread, then logs in to the user center
     * with the values from the adapter's result. The region code and app key are read before the
     * adapter is asked.
     */
    @Deprecated
    public void channelAndUserCenterLogin(final Activity activity,final boolean switchLogin, final Yodo1LoginCallback userCenterCallback) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                String regionCode = Yodo1UserCenter.getInstance().getRegionCode(activity);
                String appKey=Yodo1UserCenter.getInstance().getAppKey(activity);
                adapterlogin = ChannelAdapterFactory.getInstance().getLoginAdapter(activity);
                // Without a login adapter the error is only logged, and neither callback is ever
                // called.
                if (adapterlogin != null) {
                    adapterlogin.login(activity, switchLogin, new Yodo1OlGameLoginListener() {
                        @Override
                        public void loginCallback(LoginStatus loginStatus, String str) {
                            // A null or unparsable login string leaves all four values empty, and
                            // the user-center login still runs with those empty strings.
                            if (loginStatus == LoginStatus.LOGIN) {//成功
                                //处理参数
                                JSONObject loginjson = null;
                                if (str != null) {
                                    try {
                                        loginjson = new JSONObject(str);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                String arg1 = "";
                                String arg2 = "";
                                String arg3 = "";
                                String roleId = "";
                                if (loginjson != null) {
                                    // Taken by position: arg1 goes where the token goes, arg2
                                    // where the uid goes and arg3 where the channel code goes. For
                                    // {"arg1":"t","arg2":"u","arg3":"c","roleId":"r"}, the user
                                    // center gets token t, uid u and channel code c, and r becomes
                                    // the channel uid.
                                    arg1 = loginjson.optString("arg1");
                                    arg2 = loginjson.optString("arg2");
                                    arg3 = loginjson.optString("arg3");
                                    roleId = loginjson.optString("roleId");
                                    // Only this overload stores the channel uid. An empty roleId
                                    // leaves the previous uid in place.
                                    Yodo1OlGame.getInstance().setChannelUid(roleId);
                                }
                                //配置回传参数
                                final JSONObject resultObj = new JSONObject();
                                try {
                                    resultObj.put("token", arg1);
                                    resultObj.put("roleId", roleId);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                //用户中心登录
                                Yodo1UserCenter.getInstance().userCenterChannelLogin(activity, arg1, arg2,arg3,appKey, regionCode,
                                        new Yodo1UserCenter.Yodo1UserCenterCallback() {
                                            @Override
                                            public void userCenterCallback(boolean success, String msg) {
                                                String username = "";
                                                try {
                                                    username = resultObj.getString("roleId");
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                // A switch login reports only to the account
                                                // listener, with the user center's message. A normal
                                                // login reports to the callback instead.
                                                if (switchLogin){
                                                    if (accountCallback != null) {
                                                        accountCallback.onSwitch(success, msg);
                                                    }
                                                }else {
                                                    if (userCenterCallback != null) {
                                                        if (success) {
                                                            userCenterCallback.callback(Yodo1LoginCallback.LoginStatus.SUCCESS, Yodo1Utils.getYodo1User().getUcId(), msg);
                                                        } else {
                                                            // On failure the roleId from the channel result is
                                                            // reported and the message is dropped. On success
                                                            // the user-center id of the current user is reported
                                                            // with the message.
                                                            userCenterCallback.callback(Yodo1LoginCallback.LoginStatus.FAIL, username, "");
                                                        }
                                                    }
                                                }
                                            }
                                        });
                            } else if(loginStatus == LoginStatus.ERROR){
                                if (switchLogin) {
                                    if (accountCallback != null) {
                                        accountCallback.onSwitch(false, "");
                                    }
                                } else {
                                    if (userCenterCallback != null) {
                                        userCenterCallback.callback(Yodo1LoginCallback.LoginStatus.FAIL, "", "");
                                    }
                                }
                            }else if(loginStatus == LoginStatus.CANCEL){
                                if (switchLogin) {
                                    if (accountCallback != null) {
                                        accountCallback.onSwitch(false, "");
                                    }
                                } else {
                                    if (userCenterCallback != null) {
                                        userCenterCallback.callback(Yodo1LoginCallback.LoginStatus.CANCEL, "", "");
                                    }
                                }
                            }else if(loginStatus == LoginStatus.ERROR_CHANNEL){
                                if (switchLogin) {
                                    if (accountCallback != null) {
                                        accountCallback.onSwitch(false, "");
                                    }
                                } else {
                                    if (userCenterCallback != null) {
                                        userCenterCallback.callback(Yodo1LoginCallback.LoginStatus.ERROR_CHANNEL, "", "");
                                    }
                                }
                            }
                        }
                    });
                } else {
                    Log.e("Yodo1OlGame", "adapterlogin ==null");
                }
            }
        });
    }

    @Deprecated
    public void channelAndUserCenterLogin(final Activity activity, final boolean switchLogin, String appkey, final Yodo1OlChannelAndUserCenterLoginListener listener) {
        // Reads the region code, and the app key when none is given, from the user center, then
        // delegates to the five-argument overload, which does its work on the UI thread.
        String regionCode = Yodo1UserCenter.getInstance().getRegionCode(activity);
        String appKey=TextUtils.isEmpty(appkey) ? Yodo1UserCenter.getInstance().getAppKey(activity) : appkey;
        channelAndUserCenterLogin(activity, switchLogin, appKey, regionCode, listener);
    }

    /**
     * Every outcome goes to the one listener, whatever switchLogin is: switchLogin only reaches
     * the channel adapter, and the account listener is never called. This overload does not store
     * the channel uid.
     */
    @Deprecated
    public void channelAndUserCenterLogin(final Activity activity, final boolean switchLogin, String appkey, String regionCode, final Yodo1OlChannelAndUserCenterLoginListener listener) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                adapterlogin = ChannelAdapterFactory.getInstance().getLoginAdapter(activity);
                if (adapterlogin != null) {
                    adapterlogin.login(activity, switchLogin, new Yodo1OlGameLoginListener() {
                        @Override
                        public void loginCallback(LoginStatus loginStatus, String str) {
                            if (loginStatus == LoginStatus.LOGIN) {//成功
                                //处理参数
                                JSONObject loginjson = null;
                                if (str != null) {
                                    try {
                                        loginjson = new JSONObject(str);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                String arg1 = "";
                                String arg2 = "";
                                String arg3 = "";
                                String roleId = "";
                                if (loginjson != null) {
                                    arg1 = loginjson.optString("arg1");
                                    arg2 = loginjson.optString("arg2");
                                    arg3 = loginjson.optString("arg3");
                                    roleId = loginjson.optString("roleId");
                                }

                                //配置回传参数
                                final JSONObject resultObj = new JSONObject();
                                try {
                                    resultObj.put("token", arg1);
                                    resultObj.put("roleId", roleId);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                //用户中心登录
                                Yodo1UserCenter.getInstance().userCenterChannelLogin(activity, arg1, arg2,arg3,appkey, regionCode,
                                        new Yodo1UserCenter.Yodo1UserCenterCallback() {
                                            @Override
                                            public void userCenterCallback(boolean success, String msg) {
                                                if (listener != null) {
                                                    if (success) {
                                                        listener.callback(Yodo1OlChannelAndUserCenterLoginListener.ChannelAndUserCenterStatus.SUCCESS, msg);
                                                    } else {
                                                        listener.callback(Yodo1OlChannelAndUserCenterLoginListener.ChannelAndUserCenterStatus.FAIL, msg);
                                                    }
                                                }
                                            }
                                        });
                            } else if(loginStatus == LoginStatus.CANCEL){
                                if (listener != null) {
                                    listener.callback(Yodo1OlChannelAndUserCenterLoginListener.ChannelAndUserCenterStatus.CANCEL, str);
                                }
                            }else if(loginStatus == LoginStatus.ERROR){
                                if (listener != null) {
                                    listener.callback(Yodo1OlChannelAndUserCenterLoginListener.ChannelAndUserCenterStatus.FAIL, str);
                                }
                            }else if(loginStatus == LoginStatus.ERROR_CHANNEL){
                                if (listener != null) {
                                    listener.callback(Yodo1OlChannelAndUserCenterLoginListener.ChannelAndUserCenterStatus.ERROR_CHANNEL, str);
                                }
                            }
                        }
                    });
                } else {
                    // Without a login adapter the error is only logged, and the listener is never
                    // called.
                    Log.e("Yodo1OlGame", "adapterlogin ==null");
                }
            }
        });
    }

    /**
     * Returns the dialog built by the dialog helper, so the caller can keep it and dismiss it.
     */
    public Dialog showChannelDialog(Activity activity) {
        return ShowDialog.showDialog(activity);
    }

    /**
     * Runs on the caller's thread. The result reaches the listener only through the user center.
     */
    public void gameUpdate(final Activity activity, String gameCode, final Yodo1OlGameUpdateListener listener) {
        Yodo1UserCenter.getInstance().userCenterGetGameUpdate(activity, gameCode, listener);
    }

    /**
     * Sets the switch in the game utilities that chooses the simulated server.
     */
    public void useSimulateServer(boolean isUseSimulate) {
        GameUtils.useSimulateServer(isUseSimulate);
    }

    /**
     * Re-creates the object if it is null, so callers never receive null, and the same object is
     * returned until it is replaced.
     */
    @Deprecated
    public Yodo1UserInfo getYodo1User() {
        if (userInfo == null) {
            userInfo = new Yodo1UserInfo();
        }
        return userInfo;
    }
}
