package com.drateno.sdk.olgame.callback;

/**
 *<br>支付回调接口：所有支付相关的动作都需要调用到该接口
 * <br>用于返回支付的相关状态 {@link PayStatus}
 *<br>返回数据由字定义
 * 
 */
public interface Yodo1OlGamePayListener {
    
    /**
     * 支付成功：支付成功 拿到服务器的交易记录
     * <p/>
     * 用于返回支付的相关状态 {@link PayStatus}
     */
    enum PayStatus {
        /**
         * UNKNOWN is a fourth outcome besides success, failure and cancel.
         */
        SUCCESSFUL, FAILED, CANCELED, UNKNOWN
    }
    
    public abstract void payCallback(PayStatus status, String msg);
}
