/*
 * Stand-in for the Accengage SDK's persistence Serializer: writes an object's own fields and its
 * class name into a JSONObject (read back by Deserializer).
 */
package com.ad4screen.sdk.common.persistence.adapters;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class Serializer {
    static final String CLASS_KEY = "type";

    public JSONObject serialize(Object object) throws JSONException {
        JSONObject json = new JSONObject();
        json.put(CLASS_KEY, object.getClass().getName());
        try {
            for (Field field : object.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                json.put(field.getName(), field.get(object));
            }
        } catch (IllegalAccessException e) {
            throw new JSONException(e.toString());
        }
        return json;
    }
}
