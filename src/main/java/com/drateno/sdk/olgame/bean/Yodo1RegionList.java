package com.drateno.sdk.olgame.bean;

/**
 * One region of the user center's region list. extra is JSON text; it holds the region's server
 * "url".
 */
public class Yodo1RegionList {
	private String regionCode;
	private String regionName;
	private String regionInfo;
	private int isOpen;
	private int tag;
	private String extra;

	public Yodo1RegionList(String regionCode, String regionName, String regionInfo, int isOpen, int tag,
			String extra) {
		this.regionCode = regionCode;
		this.regionName = regionName;
		this.regionInfo = regionInfo;
		this.isOpen = isOpen;
		this.tag = tag;
		this.extra = extra;
	}

	public String getRegionCode() {
		return regionCode;
	}

	public String getExtra() {
		return extra;
	}
}
