/*
 * Builds a field-name-to-value map by reflection, walking from the object's runtime class through
 * each superclass short of Object and skipping static and synthetic fields; null input gives an
 * empty map.
 */
package com.brisaria.kzb.mch.common.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * 对象转 Map：字段名为 key，空值不放入（表单不接受 null）
 */
public class MapUtil {

    public static Map<String, Object> objectToMap(Object object) {
        Map<String, Object> map = new HashMap<>();
        if (object == null) {
            return map;
        }
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    Object value = field.get(object);
                    // Subclasses are visited first, so when a superclass declares a field with the
                    // same name, the subclass value is the one kept.
                    if (value != null && !map.containsKey(field.getName())) {
                        map.put(field.getName(), value);
                    }
                } catch (IllegalAccessException e) {
                    // A field that can't be read is printed and left out, and the loop goes on
                    // with the next one.
                    e.printStackTrace();
                }
            }
        }
        return map;
    }
}
