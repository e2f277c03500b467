package com.example.ygwy.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.ygwy.api.Global;

/**
 * Reads and writes the app's shared preferences file (Global.SpName). The app keeps only strings
 * and booleans; the type is decided by the object passed in.
 */
public class SPUtils {

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(Global.SpName, Context.MODE_PRIVATE);
    }

    /**
     * Stores a Boolean as a boolean and anything else as its String.valueOf (so null becomes
     * "null").
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            editor.putString(key, String.valueOf(object));
        }
        editor.apply();
    }

    /**
     * Returns the stored value read with the type of defaultObject (a Boolean or a String), or
     * defaultObject when the key is absent. For example get(ctx, "is_login", false) returns a
     * Boolean.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSp(context);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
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
