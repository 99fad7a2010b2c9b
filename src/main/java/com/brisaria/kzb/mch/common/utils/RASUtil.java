/*
 * RSA helper that uses only a public key, given as Base64 of X.509 key bytes and parsed anew on
 * every call. Encryption and decryption both split the data into chunks, run each chunk through
 * one PKCS#1 v1.5 Cipher and join the outputs, since RSA handles at most one key-sized block per
 * operation.
 */
package com.brisaria.kzb.mch.common.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 工具：用服务端公钥（Base64 X.509）分段加密请求、分段解密返回、验证返回的签名
 */
public class RASUtil {
    private static final String CIPHER = "RSA/ECB/PKCS1Padding";
    private static final String SIGNATURE = "SHA256withRSA";
    /** 加密分段长度 */
    private static final int MAX_ENCRYPT_BLOCK = 117;

    private static PublicKey publicKey(String key) throws Exception {
        byte[] bytes = Base64.decode(key, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(bytes));
    }

    /**
     * 公钥加密，117 字节一段，结果 Base64（无换行）
     */
    public static String encryptByPublicKey(String data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey(key));
        // 117-byte chunks stay within PKCS#1 v1.5's limit of modulus length minus 11 for any key
        // of 1024 bits or more; a 300-byte UTF-8 string gives chunks of 117, 117 and 66.
        return Base64.encodeToString(doFinal(cipher, data.getBytes(StandardCharsets.UTF_8), MAX_ENCRYPT_BLOCK), Base64.NO_WRAP);
    }

    /**
     * 公钥解密私钥加密的 Base64 数据，按密钥长度分段（2048 位为 256 字节）
     */
    public static String decryptByPublicKey(String data, String key) throws Exception {
        PublicKey publicKey = publicKey(key);
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.DECRYPT_MODE, publicKey);
        // Rounds the bit length up to whole bytes; a 1024-bit modulus gives 128, the size of each
        // ciphertext block decrypted on its own.
        int block = (((RSAPublicKey) publicKey).getModulus().bitLength() + 7) / 8;
        return new String(doFinal(cipher, Base64.decode(data, Base64.DEFAULT), block), StandardCharsets.UTF_8);
    }

    /**
     * 校验私钥对 data 的 SHA256withRSA 签名
     */
    public static boolean verify(String data, String key, String sign) throws Exception {
        Signature signature = Signature.getInstance(SIGNATURE);
        signature.initVerify(publicKey(key));
        signature.update(data.getBytes(StandardCharsets.UTF_8));
        return signature.verify(Base64.decode(sign, Base64.DEFAULT));
    }

    private static byte[] doFinal(Cipher cipher, byte[] input, int block) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // doFinal resets the cipher after each chunk, so one Cipher serves all of them; the last
        // chunk takes what remains, and empty input returns an empty array.
        for (int offset = 0; offset < input.length; offset += block) {
            out.write(cipher.doFinal(input, offset, Math.min(block, input.length - offset)));
        }
        return out.toByteArray();
    }
}
