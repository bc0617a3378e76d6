package com.drateno.sdk.olgame.share;

public interface Yodo1SharePluginCallback {
    /** result_code: 失败*/
    int RESULT_CODE_FAILED = 0;
    /** result_code: 取消*/
    int RESULT_CODE_CANCEL = 1;
    /** result_code: 成功*/
    int RESULT_CODE_SUCCESS = 2;
    /** result_code: 未识别的结果*/
    int RESULT_CODE_UNKNOW = -1;

    /**
     * resultCode is the plugin's "errorCode", or -1 (RESULT_CODE_UNKNOW) when that key is absent.
     */
    void onResult(String snsName, int resultCode, String message);
}
