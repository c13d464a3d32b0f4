/*
 * Converts JSON text into an object of the given class with a new Gson each call.
 */
package com.telrotro.relation.util.common;

import com.google.gson.Gson;

public class JsonUtil {

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return new Gson().fromJson(json, classOfT);
    }
}
