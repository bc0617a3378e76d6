package com.drateno.sdk.olgame.share;

/**
 * Yodo1ShareHelper passes msg.arg2 as type and msg.arg1 as snsType to these methods.
 */
public interface Yodo1ShareCallback {
    /**新浪微博*/
    int SNS_SINA_WEIBO = 1;
    /**微信好友*/
    int SNS_SINA_WECHAT = 2;
    /**
     * 微信朋友圈
     */
    int SNS_SINA_WECHAT_MOMENTS = 3;
    /**qq好友*/
    int SNS_SINA_QQ = 4;

    /**
     * 授权成功
     *
     * @param type 社交平台类型
     * @param snsType   类型
     */
    void onComplete(int type, int snsType);

    /**
     * 授权取消
     *
     * @param type 社交平台类型
     * @param snsType   类型
     */
    void onCancel(int type, int snsType);

    /**
     * 授权发生异常
     *
     * @param type 社交平台类型
     * @param snsType   类型
     */
    void onError(int type, int snsType);
}
