/*
 * Hashes a UTF-8 string with the named MessageDigest algorithm and returns lowercase hex, two
 * characters per byte, so SHA-256 gives 64.
 */
package com.brisaria.kzb.mch.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 摘要工具：按给定算法求摘要，输出小写十六进制；算法为空时用 SHA-256
 */
public class StringEncrypt {

    public static String Encrypt(String strSrc, String encName) {
        if (encName == null || "".equals(encName)) {
            encName = "SHA-256";
        }
        try {
            byte[] digest = MessageDigest.getInstance(encName).digest(strSrc.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
