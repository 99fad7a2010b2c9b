/*
 * Process-wide singleton map from string keys to arbitrary objects. Callers must cast the value
 * that get returns.
 */
package com.rennemex.jfpalpay_v2_dl.cache;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 进程内对象缓存，"FLAG:deviceObject" 为资源包的设备列表
 */
public class ObjectCache {
    private static final ObjectCache instance = new ObjectCache();
    /**
     * A ConcurrentHashMap rejects null keys and values, so put with a null value throws
     * NullPointerException, and get returns null for an absent key.
     */
    private final ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();

    public static ObjectCache getInstance() {
        return instance;
    }

    public Object get(String key) {
        return map.get(key);
    }

    public void remove(String key) {
        map.remove(key);
    }

    public void put(String key, Object value) {
        map.put(key, value);
    }
}
