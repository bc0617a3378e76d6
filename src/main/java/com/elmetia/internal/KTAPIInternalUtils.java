/*
 * Signs a fixed string with RSA on first use and caches it; if signing throws, it logs, returns
 * null and tries again on the next call.
 */
package com.elmetia.internal;

import android.util.Log;

import com.kryptanium.util.RSA;

public class KTAPIInternalUtils
{
	private static String cachedSignature;
	final static String getSignature()
	{
		if(cachedSignature==null)
		{
			try
			{
				cachedSignature = RSA.sign("elmetia", "YOUR_RSA_PRIVATE_KEY", "utf-8");
			}
			catch(Exception e)
			{
				Log.e("", "",e);
			}
		}
		return cachedSignature;
	}
}
