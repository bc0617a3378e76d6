/*
 * Front end for a user-center service. Most public methods build a request object from their
 * arguments plus the channel code, region code and app key read from OlGameSdkConfigUtils. Each
 * hands that request to YoUserCenterHelper with an anonymous listener and reports the outcome
 * through a callback, passing on the response body decoded from UTF-8. Successful logins and
 * registrations also parse that JSON and store the token, uid, app key and any third-party token
 * and uid in the GameInfo singleton. Later calls, such as the short device-convert overload, read
 * those values back, so a login must succeed first.
 */
package com.drateno.sdk.olgame.usercenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.garbevio.share.android.net.Yodo1RequestListener;
import com.garbevio.share.android.net.Yodo1SDKResponse;
import com.garbevio.share.android.utils.RR;
import com.garbevio.share.utils.MD5EncodeUtil;
import com.drateno.sdk.olgame.Yodo1OlGame;
import com.drateno.sdk.olgame.adapter.ChannelAdapterFactory;
import com.drateno.sdk.olgame.adapter.LoginAdapterBase;
import com.drateno.sdk.olgame.bean.GameInfo;
import com.drateno.sdk.olgame.bean.Yodo1RegionList;
import com.drateno.sdk.olgame.callback.Yodo1OlGameUpdateListener;
import com.drateno.sdk.olgame.callback.Yodo1RegionListCallback;
import com.drateno.sdk.olgame.utills.OlGameSdkConfigUtils;
import com.drateno.sdk.olgame.utills.SysUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lazily created single shared instance; the only mutable per-instance state is uid, set by a
 * successful game-user login.
 */
public class Yodo1UserCenter {
    private static Yodo1UserCenter mInstance;
    /**
     * Holds the username of the last successful game-user login, not the server uid; stays null
     * until such a login completes.
     */
    private String uid;

    private Yodo1UserCenter() {
    }

    /**
     * Creates the instance on first call and returns that same object on every later call.
     */
    public static Yodo1UserCenter getInstance() {
        if (mInstance == null) {
            mInstance = new Yodo1UserCenter();

        }
        return mInstance;
    }


    /**
     * Receives a success flag and a message, which is normally the decoded response JSON but can
     * be a locally built error JSON or plain text.
     */
    public interface Yodo1UserCenterCallback {
        void userCenterCallback(boolean success, String msg);
    }

    /**
     * Sends a channel login carrying up to three channel-specific arguments; on success the
     * response's data is saved into GameInfo before the listener is told. The app key sent comes
     * from getAppKey, not from the appkey argument.
     */
    public void userCenterChannelLogin(final Activity activity, String arg1, String arg2, String arg3,
            String appkey, String regionCode, final Yodo1UserCenterCallback listener) {

        // Stores the region code in the shared config before the request is built, so later calls
        // that use getRegionCode pick up this region.
        OlGameSdkConfigUtils.getInstance().setRegionCode(regionCode);

        YoUserCenterHelper userCenterHelper = YoUserCenterHelper.getInstance();

        UserCenterLoginRequest userCenterRequest = new UserCenterLoginRequest();
        userCenterRequest.setChannelCode(getChannelCode(activity));
        userCenterRequest.setRegionCode(regionCode);
        userCenterRequest.setGameAppkey(getAppKey(activity));
        // A null argument is simply not set on the request, leaving whatever default the request
        // object holds.
        if (arg1 != null) {
            userCenterRequest.setArg1(arg1);
        }
        if (arg2 != null) {
            userCenterRequest.setArg2(arg2);
        }
        if (arg3 != null) {
            userCenterRequest.setArg3(arg3);
        }

        // The listener runs when the helper finishes; success saves token, uid and extras first,
        // so the callback can rely on GameInfo being updated.
        userCenterHelper.channelLogin(userCenterRequest, new Yodo1RequestListener() {

            @Override
            public void onYodo1RequestComplete(Yodo1SDKResponse responseObject) {
                String resMsg = getResponseString(responseObject);
                if (responseObject.isSuccess()) {
                    String appKey = getAppKey(activity);
                    // Reads the app key again at response time rather than reusing the one in the
                    // request.
                    saveGameInfo(appKey, resMsg);
                    listener.userCenterCallback(true, resMsg);
                } else {
                    listener.userCenterCallback(false, resMsg);
                }

            }
        });

    }

    /**
     * Same channel login, using the region code currently held in the SDK config.
     */
    public void userCenterChannelLogin(final Activity activity, String arg1, String arg2, String arg3,
            String appkey, final Yodo1UserCenterCallback listener) {

        userCenterChannelLogin(activity, arg1, arg2, arg3, appkey, getRegionCode(activity), listener);
    }

    /**
     * Derives a device id from SysUtils and delegates; an empty id is not checked here and is sent
     * as is.
     */
    public void userCenterDeviceLogin(final Activity activity, String appkey, final Yodo1UserCenterCallback listener) {
        String deviceId = SysUtils.generateDeviceId(activity);
        userCenterDeviceLogin(activity, deviceId, appkey, listener);
    }

    /**
     * Device login using the configured region; on success the response is saved into GameInfo
     * like the other logins.
     */
    public void userCenterDeviceLogin(final Activity activity, String deviceId, String appkey,
            final Yodo1UserCenterCallback listener) {
        DeviceLoginRequest request = new DeviceLoginRequest();
        request.setChannelCode(getChannelCode(activity));
        request.setRegionCode(getRegionCode(activity));
        request.setGameAppkey(getAppKey(activity));
        request.setDeviceId(deviceId);

        YoUserCenterHelper.getInstance().deviceLogin(request, new Yodo1RequestListener() {

            @Override
            public void onYodo1RequestComplete(Yodo1SDKResponse responseObject) {
                String resMsg = getResponseString(responseObject);
                if (responseObject.isSuccess()) {
                    String appKey = getAppKey(activity);
                    saveGameInfo(appKey, resMsg);
                    listener.userCenterCallback(true, resMsg);
                } else {
                    listener.userCenterCallback(false, resMsg);
                }
            }
        });
    }


    /**
     * Fast device login for an explicit region; fails at once without a network call when no
     * device id can be generated.
     */
    public void userCenterDeviceFastLogin(final Activity activity, final String regionCode,
            final Yodo1UserCenterCallback listener) {
        String deviceId = SysUtils.generateDeviceId(activity);
        // TextUtils.isEmpty covers both null and "", so either case ends here with a plain-text
        // message instead of JSON.
        if (TextUtils.isEmpty(deviceId)) {
            listener.userCenterCallback(false, "deviceId is null !");
            return;
        }
        System.out.println("deviceId ======== " + deviceId);
        userCenterDeviceFastLogin(activity, deviceId, regionCode, listener);
    }

    /**
     * Same device-login request as the configured-region variant, but the region code comes from
     * the caller.
     */
    public void userCenterDeviceFastLogin(final Activity activity, String deviceId, final String regionCode,
            final Yodo1UserCenterCallback listener) {
        DeviceLoginRequest request = new DeviceLoginRequest();
        request.setChannelCode(getChannelCode(activity));
        request.setRegionCode(regionCode);
        request.setGameAppkey(getAppKey(activity));
        request.setDeviceId(deviceId);

        YoUserCenterHelper.getInstance().deviceLogin(request, new Yodo1RequestListener() {
            @Override
            public void onYodo1RequestComplete(Yodo1SDKResponse responseObject) {
                String resMsg = getResponseString(responseObject);
                if (responseObject.isSuccess()) {
                    String appKey = getAppKey(activity);
                    saveGameInfo(appKey, resMsg);
                    listener.userCenterCallback(true, resMsg);
                } else {
                    listener.userCenterCallback(false, resMsg);
                }
            }
        });
    }

    /**
     * Converts the current device account to a username account, using the uid saved in GameInfo
     * by the last successful login and passing "" as the app key argument.
     */
    public void userCenterDeviceConvert(final Activity activity, final String regionCode,
            final String username, final String password, final Yodo1UserCenterCallback listener) {

        userCenterDeviceConvert(activity, GameInfo.getInstance().getUserCenterUid(), SysUtils
                        .generateDeviceId(activity), regionCode, username, password, "",
                listener);
    }

    /**
     * Fetches regions for a region group and turns the JSON into a list. Only this method takes
     * channel code and app key as arguments instead of reading them from config.
     */
    public void getRegionList(String channelCode, String gameAppkey, String regionGroupCode,
            final Yodo1RegionListCallback callback) {
        RegionListRequest request = new RegionListRequest();

        request.setChannelCode(channelCode);
        request.setGameAppkey(gameAppkey);
        request.setRegionGroupCode(regionGroupCode);
        YoUserCenterHelper.getInstance().getRegionList(request, new Yodo1RequestListener() {

            @Override
            public void onYodo1RequestComplete(Yodo1SDKResponse responseObject) {
                String resMsg = getResponseString(responseObject);

                try {
                    // A null or non-JSON body throws here and ends in the catch below with an
                    // empty list.
                    JSONObject jsonObject = new JSONObject(resMsg);
                    // The error text is read before the success check, so a successful result also
                    // carries it, "" when the key is absent.
                    String errorMsg = jsonObject.optString("error");
                    if (responseObject.isSuccess()) {
                        // Expects data to be an object whose region_list is a JSON array; each
                        // level is parsed from its string form.
                        String data = jsonObject.optString("data");
                        JSONObject dataJson = new JSONObject(data);
                        String regionListJson = dataJson.optString("region_list");
                        ArrayList<Yodo1RegionList> list = new ArrayList<>();
                        JSONArray regionArray = new JSONArray(regionListJson);
                        // Example: a region_list of two objects yields a list of size 2, in array
                        // order; an entry that is not an object throws and drops the whole list.
                        for (int i = 0; i < regionArray.length(); i++) {
                            JSONObject jsonObj = regionArray.getJSONObject(i);

                            String regionCode = jsonObj.optString("region_code");
                            String region_name = jsonObj.optString("region_name");
                            String region_info = jsonObj.optString("region_info");
                            // optInt gives 0 for a missing or non-numeric isOpen or tag, and
                            // optString gives "" for missing text fields.
                            int isOpen = jsonObj.optInt("isOpen");
                            int tag = jsonObj.optInt("tag");
                            String extra = jsonObj.optString("extra");

                            Yodo1RegionList bean
                                    = new Yodo1RegionList(regionCode, region_name, region_info, isOpen,
                                    tag, extra);
                            list.add(bean);
                        }
                        // Success is reported even when region_list is empty, giving an empty
                        // list.
                        callback.onResult(true, list, errorMsg);

                    } else {
                        // Server failure still returns a non-null empty list, so callers need no
                        // null check.
                        callback.onResult(false, new ArrayList<>(), errorMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure is reported as failure with an empty list and an empty
                    // message, since the error text may not have been read.
                    callback.onResult(false, new ArrayList<>(), "");
                }


            }
        });
    }

    /**
     * Binds a username and password to an existing uid and device. Unlike the logins, success does
     * not update GameInfo; the message is only forwarded.
     */
    public void userCenterDeviceConvert(final Activity activity, String uid, String deviceId,
            final String regionCode, final String username, final String password, final String appkey,
            final Yodo1UserCenterCallback listener) {

        DeviceConvertRequest request = new DeviceConvertRequest();
        request.setChannelCode(getChannelCode(activity));
        request.setRegionCode(regionCode);
        request.setGameAppkey(getAppKey(activity));
        request.setUid(uid);
        request.setDeviceId(deviceId);
        request.setUsername(username);
        // The password field holds the output of MD5EncodeUtil.MD5Encode, not the plain text.
        String pw_md5 = MD5EncodeUtil.MD5Encode(password);
        request.setPassword(pw_md5);
        // Both outcomes forward the decoded body unchanged; only the boolean differs.
        YoUserCenterHelper.getInstance().deviceConver(request, new Yodo1RequestListener() {

            @Override
            public void onYodo1RequestComplete(Yodo1SDKResponse responseObject) {
                String resMsg = getResponseString(responseObject);
                if (responseObject.isSuccess()) {
                    listener.userCenterCallback(true, resMsg);
                } else {
                    listener.userCenterCallback(false, resMsg);
                }
            }
        });
    }

    /**
     * Sends uid and device id to the helper's replace call; GameInfo is not touched on success.
     */
    public void userCenterDeviceUidReplace(final Activity activity, String uid, String deviceId,
            final String regionCode, final String appkey, final Yodo1UserCenterCallback listener) {

        DeviceReplaceRequest request = new DeviceReplaceRequest();
        request.setChannelCode(getChannelCode(activity));
        request.setRegionCode(regionCode);
        request.setGameAppkey(getAppKey(activity));
        request.setUid(uid);
        request.setDeviceId(deviceId);
        YoUserCenterHelper.getInstance().deviceUidReplace(request, new Yodo1RequestListener() {

            @Override
            public void onYodo1RequestComplete(Yodo1SDKResponse responseObject) {
                String resMsg = getResponseString(responseObject);
                if (responseObject.isSuccess()) {
                    listener.userCenterCallback(true, resMsg);
                } else {
                    listener.userCenterCallback(false, resMsg);
                }
            }
        });
    }

    /**
     * Builds the same request type and fields as the replace call and differs only in the helper
     * method used.
     */
    public void userCenterDeviceUidTransfer(final Activity activity, String uid, String deviceId,
            final String regionCode, final String appkey, final Yodo1UserCenterCallback listener) {

        DeviceReplaceRequest request = new DeviceReplaceRequest();
        request.setChannelCode(getChannelCode(activity));
        request.setRegionCode(regionCode);
        request.setGameAppkey(getAppKey(activity));
        request.setUid(uid);
        request.setDeviceId(deviceId);
        YoUserCenterHelper.getInstance().deviceUidTransfer(request, new Yodo1RequestListener() {
            @Override
            public void onYodo1RequestComplete(Yodo1SDKResponse responseObject) {
                String resMsg = getResponseString(responseObject);
                if (responseObject.isSuccess()) {
                    listener.userCenterCallback(true, resMsg);
                } else {
                    listener.userCenterCallback(false, resMsg);
                }
            }
        });
    }

    /**
     * Game-user login using the region code from the SDK config.
     */
    @Deprecated
    public void userCenterGameUserLogin(final Activity activity, final String username,
            final String password, String appkey, final Yodo1UserCenterCallback listener) {

        userCenterGameUserLogin(activity, username, password, appkey, getRegionCode(activity), listener);
    }


    /**
     * Accepts 6 to 32 characters of ASCII letters, digits, '-', '_', '.', '@' or CJK ideographs in
     * the range u4e00 to u9fa5; for example "abc12" fails on length and "player_01" passes.
     */
    public static boolean verifyUsername(String username) {
        // The ^ and $ anchors and the {6,32} quantifier apply to the whole string, so one
        // disallowed character anywhere fails it.
        String usernameRegex = "^[A-Za-z0-9\u4e00-\u9fa5\\-\\_\\.\\@]{6,32}$";
        return verify(username, usernameRegex);
    }

    /**
     * Accepts 6 to 32 characters of ASCII letters, digits, common ASCII punctuation and
     * whitespace; for example "abc 123" passes because \s is in the class.
     */
    public static boolean verifyPassword(String password) {
        String passwordRegex = "^[A-Za-z0-9\\`\\~\\!\\@\\#\\$\\%\\^\\&\\*\\(\\)\\-\\_\\=\\+\\[\\{\\]\\}\\|\\;\\:\\'\\\"\\,\\<\\.\\>\\/\\?\\\\\\s]{6,32}$";
        return verify(password, passwordRegex);
    }

    /**
     * Returns false for a null input or pattern; otherwise the pattern is compiled on each call
     * and must match the entire input.
     */
    public static boolean verify(String source, String regex) {
        if (source == null || regex == null) {
            return false;
        } else {
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(source);
            return m.matches();
        }
    }

    /**
     * On success stores the username in the uid field, saves the response into GameInfo, calls the
     * listener, and only then passes the request to the channel's login adapter.
     */
    @Deprecated
    public void userCenterGameUserLogin(final Activity activity, final String username,
            final String password, String appkey, String regionCode, final Yodo1UserCenterCallback listener) {

        final GameUserLoginRequest request = new GameUserLoginRequest();
        request.setUsername(username);
        String pw_md5 = MD5EncodeUtil.MD5Encode(password);
        request.setPassword(pw_md5);
        request.setGameAppkey(getAppKey(activity));
        request.setChannelCode(getChannelCode(activity));
        request.setRegionCode(regionCode);
        YoUserCenterHelper.getInstance().gameUserLogin(request, new Yodo1RequestListener() {

            @Override
            public void onYodo1RequestComplete(Yodo1SDKResponse responseObject) {
                String resMsg = getResponseString(responseObject);
                if (responseObject.isSuccess()) {
                    // The request is final so this listener can read the username it was built
                    // with.
                    uid = request.getUsername();
                    String appkey = getAppKey(activity);
                    saveGameInfo(appkey, resMsg);
                    listener.userCenterCallback(true, resMsg);

                    // The adapter step is skipped when the factory has no login adapter for this
                    // activity.
                    LoginAdapterBase adapter = ChannelAdapterFactory.getInstance().getLoginAdapter(activity);
                    if (adapter != null) {
                        adapter.loginCallback(activity, request);
                    }
                } else {
                    listener.userCenterCallback(false, resMsg);
                }
            }
        });
    }


    @Deprecated
    public void userCenterGameUserRegister(final Activity activity, String username,
            final String password, String appkey, final Yodo1UserCenterCallback listener) {

        userCenterGameUserRegister(activity, username, password, appkey, getRegionCode(activity), listener);
    }

    /**
     * Registers a game user after local checks. A username failure is reported first, so when both
     * inputs are invalid only -1022 is returned.
     */
    @Deprecated
    public void userCenterGameUserRegister(final Activity activity, String username,
            final String password, String appkey, String regionCode, final Yodo1UserCenterCallback listener) {
        // The failure message is built locally as JSON with error_code and error, matching the
        // shape of server errors; no request is sent.
        if (!verifyUsername(username)) {
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("error_code", -1022);
                jsonObj.put("error", activity.getResources()
                                .getString(RR.string(activity,"drateno_string_message_error_login_input_length")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            listener.userCenterCallback(false, jsonObj.toString());
            return;
        } else if (!verifyPassword(password)) {
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("error_code", -1024);
                jsonObj.put("error", activity.getResources()
                                .getString(RR.string(activity,"drateno_string_message_error_login_input_length")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            listener.userCenterCallback(false, jsonObj.toString());
            return;
        }
        // Reached only when both inputs pass verification; the password is encoded the same way as
        // in login.
        GameUserRegRequest request = new GameUserRegRequest();
        request.setUsername(username);
        String pw_md5 = MD5EncodeUtil.MD5Encode(password);
        request.setPassword(pw_md5);
        request.setGameAppkey(getAppKey(activity));
        request.setChannelCode(getChannelCode(activity));
        request.setRegionCode(regionCode);

        YoUserCenterHelper.getInstance().gameUserReg(request, new Yodo1RequestListener() {

            @Override
            public void onYodo1RequestComplete(Yodo1SDKResponse responseObject) {
                String resMsg = getResponseString(responseObject);
                if (responseObject.isSuccess()) {
                    String appkey = getAppKey(activity);
                    saveGameInfo(appkey, resMsg);
                    listener.userCenterCallback(true, resMsg);
                } else {
                    listener.userCenterCallback(false, resMsg);
                }
            }
        });
    }


    /**
     * Asks for update information for the configured app key and channel and maps the outcome to
     * SUCCESSFUL or FAILED with the raw body.
     */
    public void userCenterGetGameUpdate(final Activity activity, String appkey,
            final Yodo1OlGameUpdateListener listener) {

        GameUpdateRequest request = new GameUpdateRequest();
        request.setGameAppkey(getAppKey(activity));
        request.setChannelCode(getChannelCode(activity));

        YoUserCenterHelper.getInstance().getApplicationUpdate(request, new Yodo1RequestListener() {

            @Override
            public void onYodo1RequestComplete(Yodo1SDKResponse responseObject) {
                String resMsg = getResponseString(responseObject);
                if (responseObject.isSuccess()) {
                    listener.updateCallback(Yodo1OlGameUpdateListener.UpdateStatus.SUCCESSFUL, resMsg);
                } else {
                    listener.updateCallback(Yodo1OlGameUpdateListener.UpdateStatus.FAILED, resMsg);
                }
            }
        });
    }


    /**
     * Private because only request building needs it; region and app key getters are public for
     * callers.
     */
    private String getChannelCode(Context context) {
        return OlGameSdkConfigUtils.getInstance().getChannelCode(context);
    }

    public String getRegionCode(Context context) {
        return OlGameSdkConfigUtils.getInstance().getRegionCode(context);
    }

    /**
     * Reads the user-center app key from the SDK config each time it is called.
     */
    public String getAppKey(Context context) {
        String appKey = OlGameSdkConfigUtils.getInstance().getUserCenterAppKey(context);

        return appKey;
    }

    /**
     * Returns null when the response is null; a failure while decoding, including null raw data,
     * is caught and also yields null.
     */
    private String getResponseString(Yodo1SDKResponse responseObject) {
        String resMsg = null;
        if (responseObject != null) {
            byte[] rawData = responseObject.getRawData();
            try {
                // Raw bytes are decoded as UTF-8 into the string every callback receives.
                resMsg = new String(rawData, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return resMsg;
    }

    /**
     * Token and uid are stored before the extra block is parsed, so a malformed extra does not
     * undo them. Missing token or uid is stored as null.
     */
    private void saveGameInfo(String appKey, String msg) {
        GameInfo.getInstance().setUserCenterToken(getToken(msg));
        GameInfo.getInstance().setUserCenterUid(getUid(msg));
        GameInfo.getInstance().setGameAppkey(appKey);

        // Copies the just-saved uid into the SDK user object so both hold the same id.
        Yodo1OlGame.getInstance().getYodo1User().setUcId(GameInfo.getInstance().getUserCenterUid());

        try {
            // data must be an object serialized as a string here; if it is not, the exception
            // skips all third-party handling.
            String data = new JSONObject(msg).optString("data");
            String extra = new JSONObject(data).optString("extra");
            // An empty extra means no third-party login info, so nothing more is changed.
            if (null != extra && !"".equals(extra)) {
                JSONObject extrajson = new JSONObject(extra);
                String token = extrajson.optString("access_token");
                String uid = extrajson.optString("qihoo_uid");

                if (!TextUtils.isEmpty(token)) {
                    GameInfo.getInstance().setThirdPartyToken(token);
                }
                if (!TextUtils.isEmpty(uid)) {
                    GameInfo.getInstance().setThirdPartyUid(uid);
                    Yodo1OlGame.getInstance().setChannelUid(uid);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads data.uid with strict getters; a missing data object or uid, or invalid JSON, logs the
     * exception and returns null.
     */
    private String getUid(String msg) {
        String uid = null;
        if (msg != null) {
            JSONObject dataJson = null;
            try {
                dataJson = new JSONObject(msg).getJSONObject("data");
                if (dataJson != null) {
                    // getString also converts a numeric uid to its string form.
                    uid = dataJson.getString("uid");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return uid;
    }

    /**
     * Same lookup as getUid but for data.token, returning null on any missing key or parse error.
     */
    private String getToken(String msg) {
        String token = null;
        if (msg != null) {
            JSONObject dataJson = null;
            try {
                dataJson = new JSONObject(msg).getJSONObject("data");
                if (dataJson != null) {
                    token = dataJson.getString("token");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return token;
    }

    /**
     * Returns the data member as a string: "" when absent, null for null input or unparsable JSON.
     */
    private String getData(String msg) {
        String dataJson = null;
        if (msg != null) {
            try {
                dataJson = new JSONObject(msg).optString("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return dataJson;
    }

    /**
     * Returns the username stored by the last successful game-user login, or null if none has
     * succeeded.
     */
    public String getUid() {
        return uid;
    }

}
