package com.garbevio.share.android.net;

/**
 * Hears the answer to one request, on the main thread.
 */
public interface Yodo1RequestListener {
	void onYodo1RequestComplete(Yodo1SDKResponse response);
}
