package com.example.ygwy.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.ygwy.api.Global;

/**
 * Reads and writes the app's shared preferences file (Global.SpName). The type of a value is
 * decided by the object passed in: a String is stored as a string, a Boolean as a boolean, and so
 * on.
 */
public class SPUtils {

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(Global.SpName, Context.MODE_PRIVATE);
    }

    /**
     * Stores the value under key; a type not listed below is stored as its toString().
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            editor.putString(key, String.valueOf(object));
        }
        editor.apply();
    }

    /**
     * Returns the stored value read with the type of defaultObject, or defaultObject when the key
     * is absent. For example get(ctx, "is_login", false) returns a Boolean.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSp(context);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        return sp.getString(key, (String) defaultObject);
    }

    /**
     * Removes every stored value, for example on logout.
     */
    public static void clear(Context context) {
        getSp(context).edit().clear().apply();
    }
}
