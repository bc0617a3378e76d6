package com.garbevio.share.android.net;

import java.nio.charset.StandardCharsets;

/**
 * The answer to one request: its type, whether the server answered HTTP 200, and the body as sent
 * (kept whatever the status).
 */
public class Yodo1SDKResponse {

	private final int requestType;
	private final boolean success;
	private byte[] rawData;

	public Yodo1SDKResponse(int requestType, boolean success) {
		this.requestType = requestType;
		this.success = success;
	}

	public int getRequestType() {
		return requestType;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setRawData(byte[] rawData) {
		this.rawData = rawData;
	}

	public byte[] getRawData() {
		return rawData;
	}

	/**
	 * The body as UTF-8 text, null when there is none.
	 */
	public String getResponseString() {
		return rawData == null ? null : new String(rawData, StandardCharsets.UTF_8);
	}
}
