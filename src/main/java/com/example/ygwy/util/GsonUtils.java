package com.example.ygwy.util;

import com.google.gson.Gson;

/**
 * Turns a server answer into its bean.
 */
public class GsonUtils {

    public static <T> T parseJsonWithGson(String jsonData, Class<T> type) {
        return new Gson().fromJson(jsonData, type);
    }
}
