package com.seltano.dxxr.httpModule.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON to object with one shared Gson.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T stringToObject(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
