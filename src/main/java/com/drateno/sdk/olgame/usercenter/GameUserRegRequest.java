package com.drateno.sdk.olgame.usercenter;

/**
 * <pre>
 * 用户自己账号中心 游戏注册
 * </pre>
 */
public class GameUserRegRequest extends GameUserLoginRequest {

}
