/*
 * Static helpers for app version info, a null check, the device's IPv4 address and clipboard
 * copying; getVersionName and copy take their Context from BaseApplication.getIns() instead of a
 * parameter.
 */
package com.brisaria.kzb.mch.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.brisaria.kzb.mch.common.base.BaseApplication;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 通用工具
 */
public class Utils {

    /** The app's versionCode, 0 if the package can't be read. */
    public static int getVersionNo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The app's versionName, "" if the package can't be read. */
    public static String getVersionName() {
        Context context = BaseApplication.getIns();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Returns its argument so it can wrap an expression inline; null throws a NullPointerException
     * with no message.
     */
    public static <T> T checkNotNull(T object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }

    /** 本机 IPv4 地址（非回环），没有则为 null */
    public static String getIpAddress() {
        try {
            // Returns the first non-loopback IPv4 address in the order the interfaces and their
            // addresses are listed, so with several networks up, which one is reported depends on
            // that order.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while listing, such as a SocketException, is printed, and the method
            // falls through to null.
            e.printStackTrace();
        }
        return null;
    }

    /** 复制到剪贴板，成功返回 true */
    public static boolean copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) BaseApplication.getIns().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || text == null) {
            return false;
        }
        // The clip label "text" is only metadata; the copied content is the given string.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }
}
