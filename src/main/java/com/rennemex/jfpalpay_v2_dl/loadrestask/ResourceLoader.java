/*
 * Manages the resource package in the app-private op_res directory. checkVersion compares the
 * version file there with the expected version. zipFileForDir unpacks the zip from the op_tempzip
 * directory into op_res. readDevices parses devices.json into DLBean entries. load hands the work
 * to LoadResTask on a new thread, and the outcome is reported through the listener.
 */
package com.rennemex.jfpalpay_v2_dl.loadrestask;

import android.content.Context;

import com.rennemex.jfpalpay_v2_dl.bean.DLBean;
import com.rennemex.jfpalpay_v2_dl.core.FileUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 资源包（assets/testzip.zip）：版本校验、解压，以及其中的设备列表 devices.json
 */
public class ResourceLoader {

    /**
     * 当前SDK所需的资源包版本，与资源包内 version 文件比较
     */
    static String vers = "1.0";

    /**
     * 资源包解压目录
     */
    public static File resDir(Context context) {
        // getDir creates the directory when it is missing, so callers need not check that it
        // exists.
        return context.getDir("op_res", Context.MODE_PRIVATE);
    }

    /**
     * 在子线程中校验并加载资源包
     */
    public void load(Context context, LoadResListener listener) {
        // Returns at once, so results arrive only through the listener, not as a return value.
        new Thread(new LoadResTask(this, context, listener)).start();
    }

    /**
     * @return "0" 版本一致, "-1" 未解压过, "-2" 版本不一致
     */
    String checkVersion(Context context, String vers) throws IOException {
        File file = new File(resDir(context), "version");
        if (!file.exists()) {
            // No version file means the package has not been unpacked yet.
            return "-1";
        }
        // Trimmed so a trailing newline does not cause a mismatch. For example, a file holding
        // "1.0\n" matches vers "1.0" and returns "0".
        String current = FileUtils.readText(file).trim();
        return vers.equals(current) ? "0" : "-2";
    }

    /**
     * 将 app_op_tempzip/testzip.zip 解压到资源目录
     */
    void zipFileForDir(Context context) throws IOException {
        // The zip must already be in the op_tempzip directory before this call, or opening it
        // throws.
        File zip = new File(context.getDir("op_tempzip", Context.MODE_PRIVATE), "testzip.zip");
        File dir = resDir(context);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                // Entry names resolve against the resource directory, so the package's folder
                // layout is kept.
                File file = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parent folders are created here because a file entry can come before its
                // directory entry, or without one.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    // Copies only the current entry, because the zip stream reports end of input
                    // at the entry boundary. The zip stream itself stays open because copy does
                    // not close it.
                    FileUtils.copy(in, out);
                }
            }
        }
    }

    /**
     * 资源包中的设备列表
     */
    public List<DLBean> readDevices(Context context) throws Exception {
        File file = new File(resDir(context), "devices.json");
        // Expects a JSON array at the top level. A missing file, or a missing key in any entry,
        // throws and fails the whole read instead of skipping that entry.
        JSONArray array = new JSONArray(FileUtils.readText(file));
        List<DLBean> models = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            models.add(new DLBean(o.getString("deviceTypeName"), o.getString("fileName"), o.getString("className")));
        }
        return models;
    }
}
