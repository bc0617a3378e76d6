/*
 * Holds share parameters (notification icon and name, title, text, image path and URL) that
 * Yodo1ShareHelper.showShare reads through the getters and packs into JSON. Every string starts as
 * "" and the icon as 0.
 */
package com.drateno.sdk.olgame.share;

import android.text.TextUtils;

/**
 * 
 * @ClassName: Yodo1ShareBean
 * @Description: 分享的参数对象
 *
 */
public class Yodo1ShareBean {
	private int      notification_icon ;    // 通知栏图标，传不传都可以
	private String   notification_name ;    // 通知栏应用名，传不传都可以
	private String   title ;    			// ShareSDK， 系统没有这个属性
	private String   text;
	private String   imagePath;
	private String   url;
	public Yodo1ShareBean(){
		notification_icon  = 0;
		notification_name  = "";
		title      = "";
		text       = "";
		imagePath  = "";
		url        = "";
	}
	/**
	 * The convenience setters store "" for null or empty input, so the fields they set never hold
	 * null. setNotification_name further down stores its argument unchanged, null included.
	 */
	public void setNotification(int icon, String appname){
		notification_icon = icon;
		if(!TextUtils.isEmpty(appname)){
			notification_name = appname;
		}else{
			notification_name = "";
		}
	}
	public void setTitle(String title){
		if(!TextUtils.isEmpty(title)){
			this.title  = title;
		}else{
			this.title = "";
		}
	}
	public void setText(String text){
		if(!TextUtils.isEmpty(text)){
			this.text  = text;
		}else{
			this.text = "";
		}
	}
	public void setImagePath(String path){
		if(!TextUtils.isEmpty(path)){
			this.imagePath  = path;
		}else{
			this.imagePath = "";
		}
	}
	public void setUrl(String url){
		if(!TextUtils.isEmpty(url)){
			this.url  = url;
		}else{
			this.url = "";
		}
	}
	public int getNotification_icon() {
		return notification_icon;
	}
	public void setNotification_icon(int notification_icon) {
		this.notification_icon = notification_icon;
	}
	public String getNotification_name() {
		return notification_name;
	}
	public void setNotification_name(String notification_name) {
		this.notification_name = notification_name;
	}
	public String getTitle() {
		return title;
	}
	public String getText() {
		return text;
	}
	public String getImagePath() {
		return imagePath;
	}
	public String getUrl() {
		return url;
	}
}
