package com.brisaria.kzb.mch.host;

import dalvik.system.DexFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in (Robolectric shadow) for the device's dex listing: ARouter finds its generated route
 * classes by listing the installed APK's dex files, which Robolectric has none of, so this lists the
 * classes compiled into target/classes instead.
 */
@Implements(DexFile.class)
public class ShadowDexFile {

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() {
        // Lists target/classes whatever file was named; DexFile lists only that file's classes.
        List<String> names = new ArrayList<>();
        File root = new File("target/classes");
        walk(root, root, names);
        return Collections.enumeration(names);
    }

    private static void walk(File root, File f, List<String> out) {
        File[] kids = f.listFiles();
        if (kids == null) return;
        for (File k : kids) {
            if (k.isDirectory()) walk(root, k, out);
            else if (k.getName().endsWith(".class"))
                out.add(root.toURI().relativize(k.toURI()).getPath().replace('/', '.').replaceAll("\\.class$", ""));
        }
    }

    @Implementation
    protected void close() {
    }
}
