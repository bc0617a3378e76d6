/*
 * Stand-in for the social SDK's RSA helper (the SDK can't be had): SHA1-with-RSA over content with
 * a Base64 PKCS#8 private key, the signature in Base64. A key that is not one throws.
 */
package com.kryptanium.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RSA {
  public static String sign(String content, String privateKey, String charset) throws Exception {
    Signature signature = Signature.getInstance("SHA1WithRSA");
    signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))));
    signature.update(content.getBytes(charset));
    return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
  }
}
