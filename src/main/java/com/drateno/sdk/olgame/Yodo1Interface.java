/*
 * Static facade the game calls for lifecycle forwarding, login, payment, sharing and account
 * actions. Most methods forward to the Yodo1OlGame singleton or the Yodo1UserCenter singleton,
 * sometimes filling in fixed extra arguments such as an empty string, a null listener or a
 * generated device id. The two Application hooks instead walk every basic adapter returned by
 * ChannelAdapterFactory and call its before_ hook, which Yodo1OlGameApplicaton does from its own
 * attachBaseContext and onCreate. The Activity hooks map one to one onto the host activity's
 * lifecycle callbacks.
 */
package com.drateno.sdk.olgame;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.drateno.sdk.olgame.adapter.BasicAdapterBase;
import com.drateno.sdk.olgame.adapter.ChannelAdapterFactory;
import com.drateno.sdk.olgame.bean.PayInfo;
import com.drateno.sdk.olgame.bean.Yodo1UserInfo;
import com.drateno.sdk.olgame.callback.Yodo1AccountListener;
import com.drateno.sdk.olgame.callback.Yodo1LoginCallback;
import com.drateno.sdk.olgame.callback.Yodo1OlGameExitListener;
import com.drateno.sdk.olgame.callback.Yodo1OlGameLoginListener;
import com.drateno.sdk.olgame.callback.Yodo1OlGameLogoutInThirdSdkListener;
import com.drateno.sdk.olgame.callback.Yodo1OlGameLogoutListener;
import com.drateno.sdk.olgame.callback.Yodo1OlGamePayListener;
import com.drateno.sdk.olgame.callback.Yodo1OlGameUpdateListener;
import com.drateno.sdk.olgame.share.Yodo1ShareBean;
import com.drateno.sdk.olgame.share.Yodo1ShareCallback;
import com.drateno.sdk.olgame.usercenter.Yodo1UserCenter;
import com.drateno.sdk.olgame.utills.SysUtils;

import java.util.List;

public class Yodo1Interface {

    /**
     * String keys for share targets; nothing in this class reads them.
     */
    public static class Yodo1SNSName {
        public static final String SNSNAME_SINA_WEIBO = "sina_weibo";
        public static final String SNSNAME_WECHAT = "wechat_contacts";
        public static final String SNSNAME_WECHAT_MOMENTS = "wechat_moments";

        public static final String SNSNAME_ALL = "all";
    }

    /**
     * 登录类型
     */
    public enum LoginType {
        /**
         * Neither value changes behavior here, because the login overload that takes a LoginType
         * ignores it.
         */
        UserCenter, ElmeTia
    }

    public static void init(Application application) {
        // Lets an app with its own Application class run the same setup, including the null check
        // and the channel init decision.
        Yodo1OlGameApplicaton.init(application);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Yodo1OlGame.getInstance().onNewIntent(activity, intent);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Yodo1OlGame.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * 对应Activity.onRestart()
     */
    public static void onRestart(Activity activity) {
        Yodo1OlGame.getInstance().onRestart(activity);
    }

    /**
     * 对应Activity.onCreate()
     */
    public static void onCreate(Activity activity) {
        Yodo1OlGame.getInstance().onCreate(activity);
    }

    /**
     * 对应Activity.onStart()
     */
    public static void onStart(Activity activity) {
        Yodo1OlGame.getInstance().onStart(activity);
    }

    /**
     * 对应Activity.onPause()
     */
    public static void onPause(Activity activity) {
        Yodo1OlGame.getInstance().onPause(activity);
    }

    /**
     * 对应Activity.onResume()
     */
    public static void onResume(Activity activity) {
        Yodo1OlGame.getInstance().onResume(activity);
    }

    /**
     * 对应Activity.onStop()
     */
    public static void onStop(Activity activity) {
        Yodo1OlGame.getInstance().onStop(activity);
    }

    /**
     * 对应Activity.onDestroy()
     */
    public static void onDestroy(Activity activity) {
        // Forwards to destroy on the singleton, not to a method named onDestroy.
        Yodo1OlGame.getInstance().destroy(activity);
    }

    /**
     * 对应Application.onCreate()
     */
    public static void onCreateApplication(Application application) {
        // Calls before_applicationCreate on each adapter in list order; an empty list does
        // nothing.
        ChannelAdapterFactory factory = ChannelAdapterFactory.getInstance();
        List<BasicAdapterBase> basicAdapterBase = factory.getBasicAdapterBaseDirect(application);
        for (int i = 0; i < basicAdapterBase.size(); i++) {
        	basicAdapterBase.get(i).before_applicationCreate(application);
        }
        
    }

    // 对应Application.attachBaseContext()
    public static void attachBaseContextApplication(Context context) {
        ChannelAdapterFactory factory = ChannelAdapterFactory.getInstance();
        // Runs at attachBaseContext time, before the Application's onCreate, so each adapter's
        // before_attachBaseContext receives only the raw base context.
        List<BasicAdapterBase> basicAdapterBase = factory.getBasicAdapterBaseDirect(context);
        for (int i = 0; i < basicAdapterBase.size(); i++) {
        	basicAdapterBase.get(i).before_attachBaseContext(context);
        }
    }


    /**
     * 显示分享
     *
     * @param activity  目标activity
     * @param shareBean 分享实体
     */
    public static void showShare(Activity activity, Yodo1ShareBean shareBean, Yodo1ShareCallback callback) {
        Yodo1OlGame.getInstance().showShare(activity, shareBean, callback);
    }

    public static void setYodo1AccountCallback(Yodo1AccountListener listener) {
        Yodo1OlGame.getInstance().setYodo1AccountCallback(listener);
    }

    /**
     * 登录
     *
     * @param currActivity  当前Activity/目标Avctivity
     * @param loginCallback 登录回调
     */
    public static void login(Activity currActivity, Yodo1LoginCallback loginCallback) {
        // Channel login and user-center login are combined in one call, and the callback receives
        // the outcome.
        Yodo1OlGame.getInstance().channelAndUserCenterLogin(currActivity, loginCallback);
    }

    /**
     * 登录
     *
     * @param currActivity  当前Activity/目标Avctivity
     * @param type          登录类型(未使用)
     * @param loginCallback 登录回调
     */
    @Deprecated
    public static void login(Activity currActivity, LoginType type, Yodo1LoginCallback loginCallback) {
        // type is ignored, so this overload behaves exactly like login(Activity,
        // Yodo1LoginCallback).
        Yodo1OlGame.getInstance().channelAndUserCenterLogin(currActivity, loginCallback);
    }

    /**
     * 设备快速登录
     *
     * @param currActivity  目标Activity
     * @param regionCode    区域代码
     * @param listener      回调监听
     */
    public static void loginQuick(Activity currActivity, String regionCode,
                                  Yodo1UserCenter.Yodo1UserCenterCallback listener) {
        // Logs in by device instead of by credentials, and passes regionCode through as given.
        Yodo1UserCenter.getInstance().userCenterDeviceFastLogin(currActivity, regionCode, listener);
    }

    /**
     * sdk(渠道)登录
     *
     * @param currActivity    当前Activity/目标Avctivity
     * @param isLogin         登录标志
     * @param listener        收取登录回调信息的接口
     */
    public static void loginChanncel(Activity currActivity, boolean isLogin, Yodo1OlGameLoginListener listener) {
        // isLogin is forwarded unchanged to Yodo1OlGame.login, which decides what it means.
        Yodo1OlGame.getInstance().login(currActivity, isLogin, listener);
    }

    /**
     * 统推登录
     *
     * @param currActivity  当前Activity/目标Avctivity
     * @param username      账号
     * @param pwd           密码
     * @param listener      回调监听
     */
    public static void loginUserCenter(Activity currActivity, String username, String pwd,
                                       Yodo1UserCenter.Yodo1UserCenterCallback listener) {
        // The fourth argument is always an empty string, and no region code is sent, unlike the
        // overload that takes regionCode.
        Yodo1UserCenter.getInstance().userCenterGameUserLogin(currActivity, username, pwd, "", listener);
    }
    
    /**
     * 统推登录
     *
     * @param currActivity  当前Activity/目标Avctivity
     * @param username      账号
     * @param pwd           密码
     * @param regionCode    区域代码
     * @param listener      回调监听
     */
    public static void loginUserCenter(Activity currActivity, String username, String pwd, String regionCode,
                                       Yodo1UserCenter.Yodo1UserCenterCallback listener) {
        // Same empty fourth argument as above, plus the caller's regionCode.
        Yodo1UserCenter.getInstance().userCenterGameUserLogin(currActivity, username, pwd, "", regionCode, listener);
    }

    /**
     * 统推注册
     *
     * @param currActivity  当前Activity/目标Avctivity
     * @param username      账号
     * @param pwd           密码
     * @param listener      回调监听
     */
    public static void registUserCenter(Activity currActivity, String username, String pwd,
                                        Yodo1UserCenter.Yodo1UserCenterCallback listener) {
        // Mirrors loginUserCenter: an empty fourth argument and no region code.
        Yodo1UserCenter.getInstance().userCenterGameUserRegister(currActivity, username, pwd, "", listener);
    }
    
    /**
     * 统推注册
     *
     * @param currActivity  当前Activity/目标Avctivity
     * @param username      账号
     * @param pwd           密码
     * @param regionCode    区域代码
     * @param listener      回调监听
     */
    public static void registUserCenter(Activity currActivity, String username, String pwd, String regionCode,
                                        Yodo1UserCenter.Yodo1UserCenterCallback listener) {
        // Region-aware variant with the same empty fourth argument.
        Yodo1UserCenter.getInstance().userCenterGameUserRegister(currActivity, username, pwd, "", regionCode, listener);
    }

    /**
     * 提交玩家的信息
     *
     * @param currActivity 当前Activity/目标Avctivity
     * @param userInfo     用户数据实体类
     */
    public static void submitUserData(Activity currActivity, Yodo1UserInfo userInfo) {
        Yodo1OlGame.getInstance().submitUserData(currActivity, userInfo);
    }

    /**
     * 登出
     *
     * @param currActivity 当前Activity/目标Avctivity
     * @param listener     回调监听
     */
    public static void logout(Activity currActivity, Yodo1OlGameLogoutListener listener) {
        Yodo1OlGame.getInstance().logout(currActivity, listener);
    }

    /**
     * 登出,不带回调
     *
     * @param currActivity 当前Activity/目标Avctivity
     */
    public static void logout(Activity currActivity) {
        // Passes a null listener, so the caller receives no logout result.
        Yodo1OlGame.getInstance().logout(currActivity, null);
    }

    /**
     * 登出渠道
     *
     * @param currActivity 当前Activity/目标Avctivity
     */
    public static void logoutChannel(Activity currActivity, Yodo1OlGameLogoutInThirdSdkListener listener) {
        // Signs out of the third-party channel SDK through logoutInThirdSdk instead of the
        // combined logout.
        Yodo1OlGame.getInstance().logoutInThirdSdk(currActivity, listener);
    }

    /**
     * 游戏支付
     *
     * @param currActivity 当前Activity/目标Avctivity
     * @param payInfo      当前支付的实体
     * @param listener     回调监听
     */
    public static void pay(Activity currActivity, PayInfo payInfo, Yodo1OlGamePayListener listener) {
        Yodo1OlGame.getInstance().pay(currActivity, payInfo, listener);
    }

    /**
     * 切换账号
     *
     * @param currActivity 当前Activity/目标Avctivity
     */
    public static void switchAccount(Activity currActivity) {
        // Reuses the combined login with the flag set to true and a null callback, so the result
        // of the new login is not reported to the caller.
        Yodo1OlGame.getInstance().channelAndUserCenterLogin(currActivity, true, null);
    }

    /**
     * 显示浮动按钮
     *
     * @param currActivity 当前Activity/目标Avctivity
     * @param show         控制是否显示
     */
    public static void showFloatButton(Activity currActivity, boolean show) {
        Yodo1OlGame.getInstance().showFloatButton(currActivity, show);
    }

    /**
     * 进入社交界面
     *
     * @param currActivity 当前Activity/目标Avctivity
     * @param listener     回调监听
     */
    public static void openCommunity(Activity currActivity, Yodo1OlGameCommunityListener listener) {
        // The listener receives one CommunityStatus value as the result.
        Yodo1OlGame.getInstance().openCommunity(currActivity, listener);
    }

    public static void openBBS(Activity currActivity) {
        Yodo1OlGame.getInstance().openBBS(currActivity);
    }

    public static void openFeedback(Activity currActivity) {
        Yodo1OlGame.getInstance().openFeedback(currActivity);
    }

    /**
     * 进入防沉迷相关界面
     *
     * @param currActivity 当前Activity/目标Avctivity
     * @param msg          消息
     * @param listener     回调接口
     */
    public static void antiAddiction(Activity currActivity, String msg, Yodo1OlGameCommunityListener listener) {
        // Reports through the same Yodo1OlGameCommunityListener type as openCommunity, so msg is
        // the only extra input.
        Yodo1OlGame.getInstance().antiAddiction(currActivity, msg, listener);
    }

    /**
     * 退出游戏
     *
     * @param currActivity 当前Activity/目标Avctivity
     * @param listener     回调接口
     */
    public static void exit(Activity currActivity, Yodo1OlGameExitListener listener) {
        Yodo1OlGame.getInstance().exit(currActivity, listener);
    }


    /**
     * 更新游戏
     *
     * @param currActivity 当前Activity/目标Avctivity
     * @param listener     回调监听
     */
    public static void updateGame(Activity currActivity, Yodo1OlGameUpdateListener listener) {
        // Passes null as the middle argument of gameUpdate, so only the listener carries the
        // result back.
        Yodo1OlGame.getInstance().gameUpdate(currActivity, null, listener);
    }

    /**
     * 更多游戏
     *
     * @param currActivity 当前Activity/目标Avctivity
     */
    public static void moreGame(Activity currActivity) {
        Yodo1OlGame.getInstance().moreGame(currActivity);
    }

    /**
     * 设备账号转为正式账号
     *
     * @param currActivity 当前Activity/目标Avctivity
     * @param regionCode   区域代码
     * @param userName     用户名
     * @param password     密码
     * @param listener     回调监听
     */
    public static void userTemp2Official(Activity currActivity, String regionCode, String userName, String password,
                                         Yodo1UserCenter.Yodo1UserCenterCallback listener) {
        // Converts the device account for regionCode into an account with the given username and
        // password, reporting through the user-center callback.
        Yodo1UserCenter.getInstance().userCenterDeviceConvert(currActivity, regionCode, userName, password, listener);
    }

    /**
     * 替换uid
     *
     * @param currActivity 当前Activity/目标Avctivity
     * @param uid          用户uid
     * @param regionCode   区域代码
     * @param listener     回调监听
     */
    public static void userReplaceUid(Activity currActivity, String uid, String regionCode,
                                      Yodo1UserCenter.Yodo1UserCenterCallback listener) {
        // The device id comes from SysUtils.generateDeviceId for the current activity, and the
        // trailing empty string is a fixed argument.
        String deviceid = SysUtils.generateDeviceId(currActivity);
        Yodo1UserCenter.getInstance().userCenterDeviceUidReplace(currActivity, uid, deviceid, regionCode, "", listener);
    }

    /**
     * 转移uid
     *
     * @param currActivity 当前Activity/目标Avctivity
     * @param uid          用户uid
     * @param regionCode   区域代码
     * @param listener     回调监听
     */
    public static void userTransferUid(Activity currActivity, String uid, String regionCode,
                                       Yodo1UserCenter.Yodo1UserCenterCallback listener) {
        // Same device id and empty-string argument as userReplaceUid, but goes to
        // userCenterDeviceUidTransfer.
        String deviceid = SysUtils.generateDeviceId(currActivity);
        Yodo1UserCenter.getInstance().userCenterDeviceUidTransfer(currActivity, uid, deviceid, regionCode, "", listener);
    }

    
}
