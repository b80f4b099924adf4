// Stand-in for Firebase Realtime Database's DataSnapshot (com.google.firebase.database): getChildrenCount(), getChildren()
// in order, getValue(Class) the value (a bean is filled by its setters and public fields), getKey().
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A value that is not an object is cast as is, so a stored Integer asked for as Long throws
 * ClassCastException; Firebase converts between number types.
 */
public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public long getChildrenCount() {
        return value instanceof JSONObject ? ((JSONObject) value).length() : 0;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            for (Iterator<String> it = ((JSONObject) value).keys(); it.hasNext(); ) {
                String child = it.next();
                children.add(new DataSnapshot(child, ((JSONObject) value).opt(child)));
            }
        }
        return children;
    }

    public <T> T getValue(Class<T> type) {
        if (!(value instanceof JSONObject)) return type.cast(value);
        JSONObject json = (JSONObject) value;
        try {
            T bean = type.newInstance();
            for (Method setter : type.getMethods()) {
                String name = property(setter.getName().replaceFirst("^set", ""));
                if (setter.getParameterTypes().length == 1 && setter.getName().matches("set[A-Z].*") && json.has(name)) {
                    setter.invoke(bean, convert(json.get(name), setter.getParameterTypes()[0]));
                }
            }
            for (Field field : type.getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && json.has(field.getName())) field.set(bean, convert(json.get(field.getName()), field.getType()));
            }
            return bean;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public String getKey() {
        return key;
    }

    static String property(String name) {
        return name.isEmpty() ? name : Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    /**
     * Only numbers are converted, so a nested object stays a JSONObject and a bean, Map or List
     * property fails; Firebase maps nested values into them.
     */
    private static Object convert(Object value, Class<?> type) {
        if (!(value instanceof Number)) return value;
        Number number = (Number) value;
        if (type == long.class || type == Long.class) return number.longValue();
        if (type == int.class || type == Integer.class) return number.intValue();
        if (type == double.class || type == Double.class) return number.doubleValue();
        if (type == float.class || type == Float.class) return number.floatValue();
        return value;
    }
}
