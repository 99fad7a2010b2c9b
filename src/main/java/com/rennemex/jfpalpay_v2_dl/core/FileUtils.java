/*
 * Small stream helpers. copyAssetFile and readText both delegate to copy, which moves bytes in 8
 * KB chunks until the input ends. The streams these two methods open are closed by
 * try-with-resources, even on failure.
 */
package com.rennemex.jfpalpay_v2_dl.core;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * 复制 assets 文件到目录
     */
    public static void copyAssetFile(Context context, String assetName, String destDir, String destName)
            throws IOException {
        // Creates the target directory first. mkdirs returning false because the directory already
        // exists is ignored.
        new File(destDir).mkdirs();
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(new File(destDir, destName))) {
            copy(in, out);
        }
    }

    public static String readText(File file) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            copy(in, out);
        }
        // Decodes the whole file as UTF-8 in one step, so it suits small files such as the version
        // marker and the device list.
        return out.toString("UTF-8");
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        // copy closes neither stream, so the caller keeps ownership of both.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
