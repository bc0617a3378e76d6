package com.drateno.android.net;

import com.garbevio.share.android.net.Yodo1RequestListener;

/**
 * One request for {@link Yodo1HttpManage}: where it goes, how, with which body, and who hears the
 * answer.
 */
public class HttpConnInfo {

	private String url;
	private String method = "GET";
	private boolean postStringEntity;
	private String postString;
	private int requestType;
	private Yodo1RequestListener listener;

	public HttpConnInfo(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getMethod() {
		return method;
	}

	/**
	 * Whether the request sends a string body.
	 */
	public void setPostStringEntity(boolean postStringEntity) {
		this.postStringEntity = postStringEntity;
	}

	/**
	 * The string body, sent as UTF-8 when {@link #setPostStringEntity(boolean)} is on.
	 */
	public void setPostStringEntity(String postString) {
		this.postString = postString;
	}

	public boolean isPostStringEntity() {
		return postStringEntity;
	}

	public String getPostString() {
		return postString;
	}

	/**
	 * @param requestType handed back in the response
	 * @param tag         not used: the callers pass null
	 * @param listener    called on the main thread with the response
	 */
	public void setListener(int requestType, Object tag, Yodo1RequestListener listener) {
		this.requestType = requestType;
		this.listener = listener;
	}

	public int getRequestType() {
		return requestType;
	}

	public Yodo1RequestListener getListener() {
		return listener;
	}
}
