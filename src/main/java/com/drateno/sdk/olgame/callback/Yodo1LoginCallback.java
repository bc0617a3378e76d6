/*
 * Reports a login outcome as one of five statuses, with a message and a separate content string.
 */
package com.drateno.sdk.olgame.callback;

public interface Yodo1LoginCallback {
    
    enum LoginStatus {
        
        SUCCESS,            // 登录成功
        FAIL,               // 登录失败
        UNREGIST,           // 用户未注册
        CANCEL,             // 用户取消
        ERROR_CHANNEL       // 渠道错误
        
    }
    
    void callback(LoginStatus loginStatus, String message, String content);
}
