/*
 * Callback contract that reports the outcome of community or anti-addiction screens as a
 * CommunityStatus.
 */
package com.drateno.sdk.olgame;

public interface Yodo1OlGameCommunityListener {
    /**
     * 社区操作结果回调
     *
     * @param status 结果状态
     */
    public void openCommunityCallback(CommunityStatus status);


    public enum CommunityStatus {
        SUCCESS , ERROR , NONAGE , AGE;
    }

}
