package com.pelnenia.bussiness.jisuanqi.payment;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * RSA 签名
 */
public class RsaSigner {

    /**
     * Rsa签名算法
     * @return useSha256 为 true 时返回 SHA256WithRSA, 否则返回 SHA1WithRSA.
     */
    private static String algorithmName(boolean useSha256){
        return useSha256 ? "SHA256WithRSA" : "SHA1WithRSA";
    }

    /**
     * @param content 待签名的内容
     * @param privateKey 编码后的 PKCS8 私钥
     * @param useSha256 是否使用SHA-256摘要算法进行签名.
     * @return 编码后的签名, 失败时返回 null.
     */
    public static String sign(String content, String privateKey, boolean useSha256) {
        try {
            // privateKey must be Base64 text of a PKCS#8 RSA key. A key in any other format fails
            // here and ends in the catch below.
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64Codec.decode(privateKey));
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyf.generatePrivate(keySpec);

            java.security.Signature signature = java.security.Signature.getInstance(algorithmName(useSha256));

            signature.initSign(priKey);
            // UTF-8 is fixed so that the signed bytes do not depend on the device's default
            // charset.
            signature.update(content.getBytes("UTF-8"));

            byte[] signed = signature.sign();
            return Base64Codec.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
