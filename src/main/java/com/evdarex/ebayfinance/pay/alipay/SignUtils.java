/*
 * Produces an RSA signature with a SHA-1 digest over a text: a Base64 PKCS#8 private key is
 * decoded into a key object, the content's UTF-8 bytes are signed, and the signature bytes are
 * returned Base64-encoded.
 */
package com.evdarex.ebayfinance.pay.alipay;


import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class SignUtils {

    private static final String ALGORITHM = "RSA";

    private static final String SIGN_ALGORITHMS = "SHA1WithRSA";

    private static final String DEFAULT_CHARSET = "UTF-8";

    /**
     * Every exception from key decoding, signing or encoding is caught and printed, so callers get
     * null on failure and must check for it.
     */
    public static String sign(String content, String privateKey) {
        try {
            //获取私钥对象
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64.decode(privateKey));
            KeyFactory keyf = KeyFactory.getInstance(ALGORITHM);
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);

            //开始真正的签名过程
            //参数，使用SHA1WithRSA算法
            java.security.Signature signature = java.security.Signature

                    .getInstance(SIGN_ALGORITHMS);

            signature.initSign(priKey);
            signature.update(content.getBytes(DEFAULT_CHARSET));

            byte[] signed = signature.sign();

            return Base64.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
