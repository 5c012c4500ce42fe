/*
 * Wraps one static Gson instance, so every conversion shares the same configuration.
 */
package com.belrinix.enmagicruler.callback;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON conversion over one shared Gson.
 */
public class Convert {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * The Type overload carries generic arguments, such as a List of models, which a Class cannot.
     */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
