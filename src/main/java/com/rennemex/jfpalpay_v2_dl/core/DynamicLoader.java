package com.rennemex.jfpalpay_v2_dl.core;

import android.content.Context;

import com.rennemex.jfpalpay_v2_dl.loadrestask.ResourceLoader;

import java.io.File;

import dalvik.system.DexClassLoader;

/**
 * 动态加载基类：从资源包解压目录加载设备插件 jar
 */
public class DynamicLoader {

    /**
     * 加载插件 jar 中的实现类并构造
     *
     * @param fileName  插件 jar 文件名（资源包解压目录下）
     * @param className 实现类
     * @param contract  实现类须实现的接口
     * @param ctorSpec  null 为无参构造，否则 {Class[] 参数类型, Object[] 参数}
     */
    public <T> T loadJar(Context context, String fileName, String className, Class<T> contract,
                         boolean flag, Object[] ctorSpec) throws Exception {
        // The jar must already be unpacked by ResourceLoader into the resource directory.
        File jar = new File(ResourceLoader.resDir(context), fileName);
        // 以接口所在的类加载器为父加载器，接口类型由宿主提供
        ClassLoader loader = new DexClassLoader(jar.getAbsolutePath(),
                context.getDir("op_dex", Context.MODE_PRIVATE).getAbsolutePath(), null,
                contract.getClassLoader());
        Class<?> cls = loader.loadClass(className);
        // ctorSpec[0] holds the Class[] of parameter types and ctorSpec[1] the Object[] of
        // arguments, e.g. {new Class[]{Context.class}, new Object[]{context}}.
        Object object = ctorSpec == null ? cls.newInstance()
                : cls.getConstructor((Class<?>[]) ctorSpec[0]).newInstance((Object[]) ctorSpec[1]);
        // Throws ClassCastException if the loaded class does not implement contract.
        return contract.cast(object);
    }
}
