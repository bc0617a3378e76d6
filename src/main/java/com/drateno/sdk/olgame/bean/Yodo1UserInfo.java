/*
 * Carries a player's role details for reporting, along with a submit state that marks entering a
 * server, creating a role or levelling up. Fields start with placeholder defaults. set()
 * overwrites only the fields given non-empty values, normalizes the state through
 * checkFormatByState, and marks the object as filled so isSet can tell callers whether set has
 * run. ucId has its own setter and set() does not touch it.
 */
package com.drateno.sdk.olgame.bean;

import android.text.TextUtils;

/**
 * 角色用户信息实体
 * 
 */
public final class Yodo1UserInfo {
    
    /**
     * type 状态标记码 {@link SumbitState}
     * <p>
     * 1进入游戏 2创建角色 3等级升级
     * */
    private String state = SumbitState.STATE_ENTER;
    /** 用户中心ID 必填，该字段请勿修改*/
    private String ucId;
    /** roleId 若是游戏创建的角色ID，则填本身角色ID我sdk。若无，则使用游戏服玩家ID */
    private String roleId;
    /** 玩家角色的游戏昵称 */
    private String roleName = "unknown";
    /** 玩家角色的等级 */
    private String roleLevel = "1";
    /** 玩家所在服务器的ID */
    private String serverId = "01";
    /** 区服名字 */
    private String serverName = "unknown";
    /** 玩家身上的游戏币，游戏中自带虚拟货币名 */
    private String balance = "0";
    /** vip等级 若未定义，请填0 */
    private String vip = "0";
    /** party名字 公会/队伍 若无则填none */
    private String partyName = "none";
    /**
     * Becomes true on the first call to set and is never cleared; isSet exposes it.
     */
    private boolean flag = false;
    
    /**
     * 状态码定义
     * <p>
     * 1——进入游戏 2——创建角色 3——等级升级
     */
    
    public static class SumbitState {
        
        /**
         * These three strings are the only states checkFormatByState lets through.
         */
        public final static String STATE_ENTER = "enterServer";
        public final static String STATE_CREATEROLE = "createRole";
        public final static String STATE_LEVELUP = "levelUp";
        
    }
    
    public String getState() {
        return state;
    }
    
    public String getUcId() {
        return ucId;
    }
    
    public void setUcId(String ucid) {
        ucId = ucid;
    }
    
    public String getRoleId() {
        return roleId;
    }
    
    public String getRoleName() {
        return roleName;
    }
    
    public String getRoleLevel() {
        return roleLevel;
    }
    
    public String getServerId() {
        return serverId;
    }
    
    public String getServerName() {
        return serverName;
    }
    
    public String getBalance() {
        return balance;
    }
    
    public String getVip() {
        return vip;
    }
    
    public String getPartyName() {
        return partyName;
    }
    
    public void set(
            String sumbitstate,
            String roleid,
            String rolename,
            String rolelevel,
            String serverid,
            String servername,
            String balance,
            String vip,
            String party) {
        // Unlike the other fields, state is always replaced: an empty or unknown value becomes
        // STATE_ENTER instead of keeping the earlier state. For example, a prior createRole
        // followed by set(null, ...) ends as enterServer.
        sumbitstate = checkFormatByState(sumbitstate);
        state = sumbitstate;
        // Null or empty arguments keep the current value, so a partial update such as only a new
        // rolelevel leaves roleName and the rest unchanged.
        if (!TextUtils.isEmpty(roleid)) {
            this.roleId = roleid;
        }
        if (!TextUtils.isEmpty(rolename)) {
            this.roleName = rolename;
        }
        if (!TextUtils.isEmpty(rolelevel)) {
            roleLevel = rolelevel;
        }
        if (!TextUtils.isEmpty(serverid)) {
            serverId = serverid;
        }
        if (!TextUtils.isEmpty(servername)) {
            serverName = servername;
        }
        if (!TextUtils.isEmpty(balance)) {
            this.balance = balance;
        }
        if (!TextUtils.isEmpty(vip)) {
            this.vip = vip;
        }
        if (!TextUtils.isEmpty(party)) {
            partyName = party;
        }
        flag = true;
    }

    /**
     * The match is case-sensitive: "LevelUp" is not recognised and maps to enterServer.
     */
    public String checkFormatByState(String sumbitstate){
    	if (TextUtils.isEmpty(sumbitstate)) {
            sumbitstate = SumbitState.STATE_ENTER;
        } else if (sumbitstate.equals(SumbitState.STATE_CREATEROLE) ||
        		sumbitstate.equals(SumbitState.STATE_ENTER) ||
        		sumbitstate.equals(SumbitState.STATE_LEVELUP)) {
        	
        } else {
        	sumbitstate = SumbitState.STATE_ENTER;
        }
        return sumbitstate;
    }
    
    public boolean isSet() {
        return flag;
    }
}
