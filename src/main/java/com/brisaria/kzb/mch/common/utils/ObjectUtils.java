/*
 * Persists objects as Gson JSON strings in the private "objects" SharedPreferences file. Single
 * objects are keyed by their runtime class's full name, so there is one slot per class and each
 * save replaces it. Lists are stored under a caller-given key and read back with getListObject
 * under the same key.
 */
package com.brisaria.kzb.mch.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brisaria.kzb.mch.common.base.BaseApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 对象存储：以 JSON 存入 SharedPreferences，按类名或给定的 key 存取
 */
public class ObjectUtils {
    private static final Gson gson = new Gson();

    private static SharedPreferences preferences() {
        return BaseApplication.getIns().getSharedPreferences("objects", Context.MODE_PRIVATE);
    }

    /**
     * 取出与 sample 同类的已保存对象，没有则返回 null
     */
    @SuppressWarnings("unchecked")
    public static <T> T getObject(T sample) {
        // Only the sample's class is used to pick the key and the target type; its field values
        // play no part.
        String json = preferences().getString(sample.getClass().getName(), null);
        return json == null ? null : (T) gson.fromJson(json, sample.getClass());
    }

    public static void saveObject(Object object) throws Exception {
        preferences().edit().putString(object.getClass().getName(), gson.toJson(object)).commit();
    }

    /**
     * 取出 key 下保存的列表，元素与 sample 同类；没有则返回 null
     */
    public static <T> List<T> getListObject(T sample, String key) {
        String json = preferences().getString(key, null);
        // Builds the type List of the sample's class so Gson yields elements of that class rather
        // than generic maps.
        return json == null ? null : gson.<List<T>>fromJson(json, TypeToken.getParameterized(List.class, sample.getClass()).getType());
    }

    public static void saveObject(Object list, String key) throws Exception {
        preferences().edit().putString(key, gson.toJson(list)).commit();
    }
}
