/*
 * Builds the SDK's server endpoint URLs from a build code held in static state. A setter stores
 * the code, and each URL getter asks getServerHost for a base address chosen by that code, then
 * appends a fixed path. For the dev build, the basic config key APIServerDev can redirect the base
 * address, and a build name that matches no constant is used as the base address itself.
 */
package com.drateno.sdk.olgame;

import com.drateno.sdk.olgame.utills.OlGameSdkConfigUtils;

public class YoOlGameSdkBuild {

    private static final String API_SERVER_URL_DEBUG = "http://10.20.12.98:8080/uc_ap";
    private static final String API_SERVER_URL_PRODUCTION = "https://uc-ap.api.sdk.example/uc_ap";
    private static final String API_SERVER_URL_TEST = "http://192.168.1.84:8080/uc_ap";
    private static final String API_SERVER_DEV = "http://192.168.1.196:8080/uc_ap";

    public static final String BUILD_DEBUG = "debug";
    public static final String BUILD_TEST = "test";
    public static final String BUILD_PRODUCTION = "product";
    public static final String BUILD_DEV = "dev";

    /**
     * Shared by every URL getter and starts null, so setDebugMode or setSdkBuildName has to run
     * before any getter, because getServerHost calls equals on it.
     */
    private static String BUILD_CODE = null;

    /**
     * return {@code true} if logging is enabled.
     */
    public static final boolean isLogEnabled() {
        // Does not look at the build code: it returns true in every build.
        return true;
    }

    /**
     * 设置调试模式
     */
    public static void setDebugMode() {
        BUILD_CODE = BUILD_DEBUG;
    }

    /**
     * Accepts any string; one that matches none of the four build constants is later returned by
     * getServerHost as the base address itself.
     */
    protected static void setSdkBuildName(String buildName) {
        System.out.println("=========================BUILD_CODE=================" + buildName);
        BUILD_CODE = buildName;
    }


    // 根据构建类型选择服务器地址，未知类型时直接把构建名当作地址
    private static String getServerHost() {
        String yodo1Server = null;
        if (BUILD_CODE.equals(BUILD_DEBUG)) {
            yodo1Server = API_SERVER_URL_DEBUG;
        } else if (BUILD_CODE.equals(BUILD_DEV)) {
            // For dev, a non-empty APIServerDev config value wins; a null or empty value falls
            // back to the built-in dev address.
            yodo1Server = OlGameSdkConfigUtils.getInstance().getBasicConfigValue("APIServerDev");
            if (yodo1Server == null || "".equals(yodo1Server)) {
                yodo1Server = API_SERVER_DEV;
            }
        } else if (BUILD_CODE.equals(BUILD_TEST)) {
            yodo1Server = API_SERVER_URL_TEST;
        } else if (BUILD_CODE.equals(BUILD_PRODUCTION)) {
            yodo1Server = API_SERVER_URL_PRODUCTION;
        } else {
            // A custom build name such as a full base URL is returned unchanged, so
            // getGameLoginUrl then yields that name followed by /channel/drateno/login.
            yodo1Server = BUILD_CODE;
        }
        return yodo1Server;
    }

    /**
     * Each getter resolves the base again on every call, so a build code set later changes every
     * URL fetched afterwards.
     */
    public static String getGameLoginUrl() {
        return getServerHost() + "/channel/drateno/login";
    }

    public static String getGameRegUrl() {
        return getServerHost() + "/channel/drateno/reg";
    }

    public static String getUpdateUrl() {
        return getServerHost() + "/client/update";
    }

    public static String getRegionListUrl() {
        return getServerHost() + "/client/getRegionList";
    }


    public static String getChannelLoginUrl() {
        return getServerHost() + "/channel/login";
    }

    public static String getDeviceLoginUrl() {
        return getServerHost() + "/channel/device/login";
    }

    public static String getDeviceConvertUrl() {
        return getServerHost() + "/channel/device/convert";
    }

    public static String getDeviceUidReplace() {
        return getServerHost() + "/channel/device/uidReplace";
    }

    public static String getDeviceUidTransfer() {
        return getServerHost() + "/channel/device/uidTransfer";
    }


}
