/*
 * Encrypts and decrypts with AES in CBC mode with PKCS5 padding. The public methods take the key
 * as a string and use its UTF-8 bytes as the AES key. They pass the same string on as the IV
 * source, and the private helpers check the key length and run the Cipher. Output of aesEncrypt
 * fed to aesDecrypt with the same key string gives back the original text.
 */
package com.brisaria.kzb.mch.common.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    private static final String AES_ALGORITHM ="AES/CBC/PKCS5Padding";
    private static final String ALGORITHM = "AES";

    /**
     * AES加密
     * @param str    字符串
     * @param key    秘钥
     * @return
     * @throws Exception
     */
    public static byte[] aesEncrypt(String str,String key) throws Exception {
        return aesEncrypt(getUTF8Bytes(str), getUTF8Bytes(key),ALGORITHM,AES_ALGORITHM,key);
    }

    /**
     * AES加密
     * @param content
     * @param keyBytes
     * @param algorithm
     * @return
     * @throws Exception
     */
    private static byte[] aesEncrypt(byte[] content, byte[] keyBytes, String algorithm,String cipherAlgorithm,String IV)
            throws Exception {
        // The accepted lengths are 16, 24 or 32 bytes. A 20-byte key fails the multiple-of-8 test,
        // and a 40-byte key exceeds 32. Length is counted in UTF-8 bytes, so a non-ASCII character
        // counts as more than one.
        if ((keyBytes.length % 8) != 0 || keyBytes.length < 16 || keyBytes.length > 32) {
            throw new RuntimeException("AES密钥长度不合法");
        }
        Cipher cipher = Cipher.getInstance(cipherAlgorithm);
        SecretKeySpec key = new SecretKeySpec(keyBytes, algorithm);
        if(IV == null || "".equals(IV)){
            cipher.init(Cipher.ENCRYPT_MODE, key);
        }else{
            // IvParameterSpec reads 16 bytes from offset 0, so the first 16 bytes of the key
            // string become the IV.
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(IV.getBytes(), 0, 16));
        }
        return cipher.doFinal(content);
    }

    /**
     * AES解密
     * @param encryptedContent
     * @param password
     * @return
     * @throws Exception
     */
    public static String aesDecrypt(byte[] encryptedContent,String password) throws Exception{
        byte[] result = aesDecrypt(encryptedContent,getUTF8Bytes(password),ALGORITHM,AES_ALGORITHM,password);
        // The bytes are decoded as UTF-8, matching how aesEncrypt turned the text into bytes. A
        // wrong key or altered data usually fails in doFinal with a padding error rather than
        // returning text.
        return new String(result,StandardCharsets.UTF_8);
    }

    /**
     *  AES解密
     * @param encryptedContent
     * @param keyBytes
     * @param algorithm
     * @return
     * @throws Exception
     */
    private static byte[] aesDecrypt(byte[] encryptedContent, byte[] keyBytes, String algorithm ,String cipherAlgorithm,String IV)
            throws Exception {
        if ((keyBytes.length % 8) != 0 || keyBytes.length < 16 || keyBytes.length > 32) {
            throw new RuntimeException("AES密钥长度不合法");
        }
        Cipher cipher = Cipher.getInstance(cipherAlgorithm);
        SecretKeySpec key = new SecretKeySpec(keyBytes, algorithm);
        if(IV == null || "".equals(IV)){
            cipher.init(Cipher.DECRYPT_MODE, key);
        }else{
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(IV.getBytes(), 0, 16));
        }
        return cipher.doFinal(encryptedContent);
    }

    public static byte[] getUTF8Bytes(String input) {
        return input.getBytes(StandardCharsets.UTF_8);
    }

}
