/*
 * Converts any object into a map of string keys to string values by serializing it to JSON with
 * Gson and parsing that JSON back as Map<String, String>.
 */
package com.garmevio.adlib.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

public class CommonUtils {

    public static Map<String, String> beanToMap(Object o) {
        Gson gson = new Gson();
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        return gson.fromJson(gson.toJson(o), type);
    }
}
