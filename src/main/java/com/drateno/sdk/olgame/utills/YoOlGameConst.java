/*
 * Holds the string constants the SDK uses to name its config files, the keys read from them, the
 * publish channel identifiers and the simple class names of channel adapters. Every field in an
 * interface is implicitly public, static and final, so callers and implementers read them
 * directly. The key strings, not the constant names, are what must match config entries, so
 * renaming a constant is harmless but editing a value changes which entry is found.
 */
package com.drateno.sdk.olgame.utills;

public interface YoOlGameConst {
	/** 马甲包配置文件名字前缀 */
	String CONFIG_FILE_NAME_COMMON_CONFIG = "drateno_4_olgame_common_config";
	/**
	 * The basic and pay names are marked as prefixes, unlike the common config name above.
	 */
	String CONFIG_FILE_NAME_BASIC_PREFIX = "drateno_4_olgame_basic_config";
	String CONFIG_FILE_NAME_PAY_PREFIX = "drateno_4_olgame_pay_config";
	/** 发布的渠道名字 */
	String CONFIG_KEY_PUBLISH_CHANNEL_NAME = "publishChannelName";
	String CONFIG_KEY_PUBLISH_MAIN_CLASS_NAME = "mainClassName";
	/** 是否显示渠道logo */
	String CONFIG_KEY_PUBLISH_SHOW_CHANNEL_LOGO = "showChannelLogo";
	/** 是否显示开发商logo */
	String CONFIG_KEY_PUBLISH_SHOW_DRATENO_LOGO = "showYodo1Logo";
	/** 是否显示渠道退出 */
	String CONFIG_KEY_PUBLISH_SHOW_CHANNEL_EXIT = "showChannelExit";
	String CONFIG_KEY_USE_SDK_NAME = "useSdkName";

	/** SDK编号 */
	String CONFIG_KEY_SDK_BUILD_NAME = "SDK_BUILD_NAME";
	String CONFIG_KEY_SDK_DYNAMIC_PARAMETER = "DynamicParameter";
	String CONFIG_KEY_SDK_OUTPUT_LOG = "needOutputLog";
	String CONFIG_KEY_SDK_CHANNEL_CODE = "CHANNEL_CODE";
	String CONFIG_KEY_SDK_REGION_CODE = "REGION_CODE";
	String CONFIG_KEY_SDK_USER_CENTER_APP_KEY = "USER_CENTER_APP_KEY";

	/** 三重SDK是否显示超过此限额加成 */
	String CONFIG_KEY_TRIPLE_PLUS_AMOUNT_CONFINE="plus_amount_confine";
	/** 三重SDK是否使用此SDK编号 */
	String CONFIG_KEY_TRIPLE_PLUS_USE_SDK_CODE = "plus_sdkCode";
	/**
	 * 是否使用分享
	 */
	String CONFIG_KEY_SHARE_USED="share_used";

	/**
	 * The used flag and the appkey, secret and channel keys below share one prefix and form a
	 * group.
	 */
	String CONFIG_KEY_ELMETIA_USED="elmetia_used";

	String CONFIG_KEY_PUSH_USED="push_used";

	String CONFIG_KEY_ELMETIA_APPKEY = "elmetia_appkey";
	String CONFIG_KEY_ELMETIA_APPSECRET = "elmetia_appsecret";
	String CONFIG_KEY_ELMETIA_CHANNEL = "elmetia_channel";

	/** 服务器 */
	String API_SERVER_DEV = "APIServerDev";

	/** 华为 */
	String CONFIG_KEY_HUAWEI_CPID = "hw_cpid";
	String CONFIG_KEY_HUAWEI_APPID = "hw_appid";
	String CONFIG_KEY_HUAWEI_RSA_PRIVATE = "hw_rsa_private";
	String CONFIG_KEY_HUAWEI_RSA_PUBLIC = "hw_rsa_public";
	String CONFIG_KEY_HUAWEI_USERID = "hw_userid";
	String CONFIG_KEY_HUAWEI_BUOY_PRIVATEKEY = "hw_buoy_privatekey";
	/** 酷派 */
	String CONFIG_KEY_COOLPAD_APPID = "coolpad_appid";
	String CONFIG_KEY_COOLPAD_APPKEY = "coolpad_appkey";
	/**
	 * Unlike its neighbours this value is camel case with no underscore after the prefix.
	 */
	String CONFIG_KEY_COOLPAD_OrientationPortrait = "coolpadOrientationPortrait";
	/** 魅族 */
	String CONFIG_KEY_MEIZU_APPID = "meizu_appid";
	String CONFIG_KEY_MEIZU_APPKEY = "meizu_appkey";
	/** OPPO */
	String CONFIG_KEY_OPPO_SCREEN_ORIENTATION = "oppo_orientation";
	String CONFIG_KEY_OPPO_APP_KEY = "oppo_appkey";
	String CONFIG_KEY_OPPO_APP_SECRET = "oppo_appsecret";
	/** 安智平台 */
	String CONFIG_KEY_ANZHI_APP_KEY = "anzhi_appkey";
	String CONFIG_KEY_ANZHI_APP_SECRET = "anzhi_appsecret";
	/** 360平台 */
	String CONFIG_KEY_360_SCREEN_ORIENTATION = "qihoo_orient";
	/** 91平台 */
	String CONFIG_KEY_91_APP_ID = "AppId";
	String CONFIG_KEY_91_APP_KEY = "AppKey";
	String CONFIG_KEY_91_IS_DEBUG_MODE = "isDebugMode";
	String CONFIG_KEY_91_SHOW_91_PAUSE_PAGE = "show91PausePage";
	String CONFIG_KEY_91_IS_ASYN_PAY = "isAsynPay";
	/** 百度平台 */
	String CONFIG_KEY_BAIDU_PLATFORM = "baidu_platform";
	String CONFIG_KEY_BAIDU_APPID = "baidu_appid";
	String CONFIG_KEY_BAIDU_APPKEY = "baidu_appkey";
	String CONFIG_KEY_BAIDU_DUOKU_APPID = "baidu_duoku_appid";
	String CONFIG_KEY_BAIDU_DUOKU_APPKEY = "baidu_duoku_appkey";
	String CONFIG_KEY_BAIDU_ORIENT = "baidu_orient";
	/** 百度91平台 */
	String CONFIG_KEY_BAIDU91_APP_ID = "baidu91_appid";
	String CONFIG_KEY_BAIDU91_APP_KEY = "baidu91_appkey";
	/** 联想平台 */
	String CONFIG_KEY_LENOVO_APPID = "lenovo_appId";
	String CONFIG_KEY_LENOVO_APPKEY = "lenovo_appKey";
	String CONFIG_KEY_LENOVO_NOTIFYURL = "lenovo_notifyUrl";
	/** 豌豆荚 */
	String CONFIG_KEY_WANDOUJIA_APP_ID = "wdj_appId";
	String CONFIG_KEY_WANDOUJIA_SECRET_KEY = "wdj_secretKey";
	/**
	 * Orientation keys are spelled differently per channel (orient, orientation,
	 * screen_orientation, OrientationPortrait), so each must be looked up by its own constant.
	 */
	String CONFIG_KEY_WANDOUJIA_ORIENT = "wdj_screen_orientation";
	// 豌豆荚广告
	String CONFIG_KEY_WANDOUJIA_AD_APP_ID = "wdj_ad_appId";
	String CONFIG_KEY_WANDOUJIA_AD_SECRET_KEY = "wdj_ad_secretKey";
	String CONFIG_KEY_WANDOUJIA_AD_APPWALL_KEY = "wdj_ad_appwall_key";
	String CONFIG_KEY_WANDOUJIA_AD_BANNER_KEY = "wdj_ad_banner_key";
	String CONFIG_KEY_WANDOUJIA_AD_INTERSTITAL_KEY = "wdj_ad_interstital_key";
	/** 多酷 */
	String CONFIG_KEY_DUOKU_APP_ID = "DUOKUAppId";
	String CONFIG_KEY_DUOKU_APP_KEY = "DUOKUAppKey";
	String CONFIG_KEY_DUOKU_EXCHANGE_RATIO = "DUOKUExchangeRatio";
	String CONFIG_KEY_DUOKU_ORIENTATION = "DUOKUOrientationPortrait";
	/** 拇指玩 */
	String CONFIG_KEY_MUZHIWAN_APP_KEY = "MZWAppKey";
	String CONFIG_KEY_MUZHIWAN_ORIENTATION = "MZWOrientationPortrait";
	/** 小米 */
	String CONFIG_KEY_XIAOMI_APP_ID = "mi_appid";
	String CONFIG_KEY_XIAOMI_APP_KEY = "mi_appkey";
	String CONFIG_KEY_XIAOMI_ORIENTATION = "XIAOMIOrientationPortrait";
	/** 爱贝平台 */
	String CONFIG_KEY_IAPPPAY_APP_ID = "IAPPPAYAppId";
	String CONFIG_KEY_IAPPPAY_APP_KEY = "IAPPPAYAppKey";
	String CONFIG_KEY_IAPPPAY_ORIENTATION = "IAPPPAYOrientationPortrait";
	/** 金山 */
	String CONFIG_KEY_JINSHAN_GAME_ID = "KS_GAME_ID";
	String CONFIG_KEY_JINSHAN_SUPPLY_ID = "KS_SUPPLY_ID";
	String CONFIG_KEY_JINSHAN_SUPPLY_KEY = "KS_SUPPLY_KEY";
	/** UC浏览器 */
	String CONFIG_KEY_UC_SET_GAME_ID = "uc_gameid";
	String CONFIG_KEY_UC_SET_SERVER_ID = "uc_serverid";
	String CONFIG_KEY_UC_SET_CPID = "uc_cpid";
	String CONFIG_KEY_UC_SET_ORIENT = "uc_orient";
	/** AMIGO */
	String CONFIG_KEY_AMIGO_APIKEY = "AMIGO_APIKEY";
	String CONFIG_KEY_AMIGO_SECRET_KEY = "AMIGO_SECRET_KEY";
	/** 当乐平台 */
	String CONFIG_KEY_Dcn_APP_ID = "appId";
	String CONFIG_KEY_Dcn_APP_KEY = "appKey";
	String CONFIG_KEY_Dcn_MERCHANT_ID = "merchantId";
	String CONFIG_KEY_Dcn_SERVER_SEQ_NUM = "serverSeqNum";
	/** vivo平台 */
	String CONFIG_KEY_VIVO_CPID = "vivo_cpid";
	String CONFIG_KEY_VIVO_APP_ID = "vivo_appId";
	String CONFIG_KEY_VIVO_APP_KEY = "vivo_cpkey";
	/** 4399平台 */
	String CONFIG_KEY_4399_APPKEY = "c_4399_appkey";
	String CONFIG_KEY_4399_ORIENT = "c_4399_orient";
	/** CMCC3C **/
	String CONFIG_KEY_CMCC_USESMS = "cmcc_useSms";

	/** CMMM **/
	String CONFIG_KEY_CMMM_APPID = "cmmm_appid";
	String CONFIG_KEY_CMMM_APPKEY = "cmmm_appkey";

	/** UNICOM沃商店 **/
	String CONFIG_KEY_UNICOM_APPID = "unicom_appid";
	String CONFIG_KEY_UNICOM_CPID = "unicom_cpId";
	String CONFIG_KEY_UNICOM_CPCODE = "unicom_cpCode";
	String CONFIG_KEY_UNICOM_CALLBACK_URL = "unicom_callback_url";
	/**
	 * Listed in the unicom group, but its value lacks the unicom_ prefix its neighbours use.
	 */
	String CONFIG_KEY_UNICOM_DRATENO_PHONE = "drateno_server_phone";

	/** LENGJING平台 */
	String CONFIG_KEY_LENGJING_PRODUCT_CODE = "LJ_product_code";
	String CONFIG_KEY_LENGJING_SECRET_KEY = "LJ_secret_key";
	String CONFIG_KEY_LENGJING_TEST_CODE = "LJ_test_channel_code";
	String CONFIG_KEY_LENGJING_PAY_NOTIFY_URL = "LJ_pay_notify_url";

	/**
	 * 通用项目配置文件
	 */
	/** 横竖屏 */
	String CONFIG_KEY_COMMON_ORIENT = "thisProjectOrient";

	/**
	 * Channel identifiers, all lower case; some differ from the key prefixes above, such as "360"
	 * against "qihoo_" and "lj" against "LJ_".
	 */
	String PUBLISH_CHANNEL_NAME_UC = "uc";

	String PUBLISH_CHANNEL_NAME_ANZHI = "anzhi";

	String PUBLISH_CHANNEL_NAME_360 = "360";

	String PUBLISH_CHANNEL_NAME_BAIDU = "baidu";

	String PUBLISH_CHANNEL_NAME_BAIDU91 = "baidu91";

	String PUBLISH_CHANNEL_NAME_WANDOUJIA = "wdj";

	String PUBLISH_CHANNEL_NAME_OPPO = "oppo";

	String PUBLISH_CHANNEL_NAME_VIVO = "vivo";

	String PUBLISH_CHANNEL_NAME_LENOVO = "lenovo";

	String PUBLISH_CHANNEL_NAME_Drateno = "drateno";

	String PUBLISH_CHANNEL_NAME_MUZHIWAN = "muzhiwan";

	String PUBLISH_CHANNEL_NAME_JINLI = "jinli";

	String PUBLISH_CHANNEL_NAME_AIBEI = "iapppay";

	String PUBLISH_CHANNEL_NAME_4399 = "4399";

	String PUBLISH_CHANNEL_NAME_JINSHAN = "jinshan";

	String PUBLISH_CHANNEL_NAME_Dcn = "dcn";

	String PUBLISH_CHANNEL_NAME_XIAOMI = "xiaomi";

	String PUBLISH_CHANNEL_NAME_DUOKU = "duoku";

	String PUBLISH_CHANNEL_NAME_YOUKU = "youku";

	/**
	 * Each 3C variant is its own identifier, with its own adapter name in the array below.
	 */
	String PUBLISH_CHANNEL_NAME_CMCC = "cmcc";
	String PUBLISH_CHANNEL_NAME_CMCC3C = "cmcc3c";
	String PUBLISH_CHANNEL_NAME_CMMM = "cmmm";

	String PUBLISH_CHANNEL_NAME_UNICOM = "unicom";
	String PUBLISH_CHANNEL_NAME_UNICOM3C = "unicom3c";

	String PUBLISH_CHANNEL_NAME_TELECOM = "telecom";
	String PUBLISH_CHANNEL_NAME_TELECOM3C = "telecom3c";

	String PUBLISH_CHANNEL_NAME_LENGJING = "lj";

	String PUBLISH_CHANNEL_NAME_HUAWEI = "huawei";

	String PUBLISH_CHANNEL_NAME_COOLPAD = "coolpad";

	String PUBLISH_CHANNEL_NAME_MEIZU = "meizu";

	/**
	 * The CONFIG_KEY_TRIPLE_PLUS_ values use a "plus_" prefix rather than this identifier.
	 */
	String PUBLISH_CHANNEL_NAME_TRIPLE = "triple";

	String PUBLISH_CHANNEL_NAME_TRIPLE_PLUS = "tripleplus";

	String PUBLISH_CHANNEL_NAME_WANDOUJIA_PAY = "wdjpay";

	/**
	 * Simple names with no package part. The array has 33 entries, as many as the channel
	 * identifiers above, but in a different order, so a shared index does not pair an adapter with
	 * an identifier.
	 */
	String[] channelClassNames = new String[] { "OLChannelAdapterUc",
			"OLChannelAdapterDangle", "OLChannelAdapterAnzhi",
			"OLChannelAdapterQihu", "OLChannelAdapterBAIDU",
			"OLChannelAdapterBAIDU91", "OLChannelAdapterWDJ",
			"OLChannelAdapterWDJPAY", "OLChannelAdapterOppo",
			"OLChannelAdapterXiaoMi", "OLChannelAdapterDuoKu",
			"OLChannelAdapterVivo", "OLChannelAdapterLenovo",
			"OLChannelAdapterYodo1", "OLChannelAdapterMuzhiwan",
			"OLChannelAdapterAibei", "OLChannelAdapterJinshan",
			"OLChannelAdapterJinli", "OLChannelAdapterYouku",
			"OLChannelAdapterCMCC", "OLChannelAdapterCMCC3C",
			"OLChannelAdapterUnicom", "OLChannelAdapterUnicom3C",
			"OLChannelAdapterTelecom", "OLChannelAdapterTelecom3C",
			"OLChannelAdapterHuawei", "OLChannelAdapterCoolpad",
			"OLChannelAdapterMeizu", "OLChannelAdapterLJ",
			"OLChannelAdapterTriple", "OLChannelAdapterPlus",
			"OLChannelAdapterCMMM",
			"OLChannelAdapter4399"
	};

}
