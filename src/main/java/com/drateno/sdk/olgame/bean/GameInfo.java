/*
 * Holds one process-wide set of session identifiers and tokens, from the third-party login and
 * from the user center, plus the game's app key. Callers reach it through getInstance and read or
 * overwrite each value through plain getters and setters.
 */
package com.drateno.sdk.olgame.bean;

public class GameInfo {
	
	private static GameInfo instance = null;
	/**
	 * Every value stays null until its setter runs.
	 */
	private String thirdPartyUid;
	private String thirdPartyToken;
	private String extra;
	private String userCenterUid;
	private String userCenterToken;
	private String gameAppkey;
	private String ktUid;



	public String getExtra() {
		return  extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getThirdPartyToken() {
		return thirdPartyToken;
	}
	public void setThirdPartyToken(String thirdPartyToken) {
		this.thirdPartyToken = thirdPartyToken;	
	}

	public String getThirdPartyUid() {
		return thirdPartyUid;
	}
	public void setThirdPartyUid(String thirdPartyUid) {
		this.thirdPartyUid = thirdPartyUid;
	}

	/**
	 * Creates the instance on the first call; later calls return the same object, so a value set
	 * anywhere is seen by every caller.
	 */
	public static GameInfo getInstance() {
		if ( instance == null ){
			instance = new GameInfo();
		}
		return instance;
	}	
	public String getUserCenterUid() {
		return userCenterUid;
	}
	public void setUserCenterUid(String userCenterUid) {
		this.userCenterUid = userCenterUid;		
	}
	public String getUserCenterToken() {
		return userCenterToken;
	}
	public void setUserCenterToken(String userCenterToken) {
		this.userCenterToken = userCenterToken;		
	}	
	public String getGameAppkey() {
		return gameAppkey;
	}
	public void setGameAppkey(String gameAppkey) {
		this.gameAppkey = gameAppkey;		
	}
	public String getKtUid() {
		return ktUid;
	}
	public void setKtUid(String ktnUid) {
		this.ktUid = ktnUid;		
	}
}
