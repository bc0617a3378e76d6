/*
 * Connects social-network login and platform avatar changes to caller listeners. Login reuses the
 * cached signature from KTAPIInternalUtils and may run a registration call before the listener
 * hears anything. The avatar change reports back through a Message handled on the main thread. The
 * string constants name login channels and are not read by the methods here.
 */
package com.elmetia.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.elmetia.account.KTAccountManagerInternal;
import com.elmetia.core.ElmeTiaAPIInternal;
import com.elmetia.open.KTAccountManager.KTLoginListener;
import com.elmetia.open.KTError;
import com.elmetia.open.KTUser;

public class KTAccountManager
{
	public static final String LOGIN_CHANNEL_WEIXIN = "weixin";
	public static final String LOGIN_CHANNEL_QQ = "tencent_qzone";
	public static final String LOGIN_CHANNEL_SINAWEIBO = "sina_weibo";
	public static final String LOGIN_CHANNEL_TWITTER = "twitter";
	public static final String LOGIN_CHANNEL_FACEBOOK = "facebook";
	public static final String LOGIN_CHANNEL_WANDOUJIA = "wandoujia";
	public static final String LOGIN_CHANNEL_LENOVO = "lenovo";
	public static final String LOGIN_CHANNEL_360 = "qihoo360";


	/**
	 * Tries login first. Only a failure with error code 150201 leads to registration with the same
	 * signature, auth type and auth code plus the given userName, and the listener gets the
	 * registration outcome. Any other failure is forwarded as is.
	 */
	public static void loginWithSNS(final String authType, final String authCode, final String userName, final KTLoginListener listener)
	{
		// Read once so that the login and any follow-up registration send the same value.
		final String signature = KTAPIInternalUtils.getSignature();
		ElmeTiaAPIInternal.loginWithSNS(signature, authType, authCode, new KTLoginListener()
		{
			@Override
			public void onLoginResult(boolean success, KTUser user, KTError error)
			{
				// With a null listener nothing more happens, not even the registration attempt.
				if (listener != null)
				{
					if (success)
					{
						listener.onLoginResult(success, user, error);
					}
					else if (error != null && error.code == 150201)
					{
						ElmeTiaAPIInternal.registerWithSNS(signature, authType, authCode, userName,
								new KTLoginListener()
								{
									@Override
									public void onLoginResult(boolean success, KTUser user, KTError error)
									{
										listener.onLoginResult(success, user, error);
									}
								});
					}
					else
						listener.onLoginResult(success, user, error);
				}
			}
		});
	}
	
	public static final String currentAccountToken()
	{
		return ElmeTiaAPIInternal.currentAccountToken(KTAPIInternalUtils
				.getSignature());
	}
	
	
	public interface OnChangePlatformAvatarListener
	{
	    public void onChangePlatformAvatarResult(boolean succeed, String avatarUrl, KTError error);
	}
	
	public final static void changePlatformAvatar(final OnChangePlatformAvatarListener listener)
	{
	    // The handler is bound to the main looper, so the listener runs on the main thread
	    // whichever thread posts the result.
	    KTAccountManagerInternal.changePlatformAvatar(new Handler(Looper.getMainLooper(), new Handler.Callback()
	    {
	        public boolean handleMessage(Message msg)
	        {
	            // arg1 above zero means success; msg.obj then holds the avatar URL as a String,
	            // otherwise a KTError.
	            boolean success = msg.arg1 > 0 ? true : false;
                if(listener != null)
                {
                    if(success)
                    {
                        listener.onChangePlatformAvatarResult(success, (String)msg.obj, null);
                    }
                    else
                    {
                        listener.onChangePlatformAvatarResult(success, null,(KTError)msg.obj);
                    }
                }
	            // Returning false lets the Handler go on to its own handleMessage, which does
	            // nothing for a plain Handler.
	            return false;
	        }
	    }));
	}
}
