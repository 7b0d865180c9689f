/*
 * Stand-in for the Accengage SDK's persistence Deserializer: rebuilds an object written by
 * Serializer (its class needs a no-argument constructor).
 */
package com.ad4screen.sdk.common.persistence.adapters;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class Deserializer {

    @SuppressWarnings("unchecked")
    public <T> T deserialize(String input) throws JSONException {
        JSONObject json = new JSONObject(input);
        try {
            Constructor<?> constructor = Class.forName(json.getString(Serializer.CLASS_KEY)).getDeclaredConstructor();
            constructor.setAccessible(true);
            Object object = constructor.newInstance();
            for (Field field : object.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || json.isNull(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                field.set(object, json.get(field.getName()));
            }
            return (T) object;
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            throw new JSONException(e.toString());
        }
    }
}
