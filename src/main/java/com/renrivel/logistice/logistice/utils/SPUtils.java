/*
 * Wraps SharedPreferences reads and writes by file and key, with a Boolean or a String as the
 * value.
 */
package com.renrivel.logistice.logistice.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences by file and key, a Boolean or a String, by the value stored or the default read.
 */
public class SPUtils {

    public static void put(Context mContext, String file, String key, Object value) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        // Anything that is not a Boolean, numbers and null included, is stored as its
        // String.valueOf text; 5 becomes "5" and null becomes "null".
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background, but later reads see the new value at once.
        editor.apply();
    }

    public static Object get(Context mContext, String file, String key, Object defaultValue) {
        SharedPreferences sp = mContext.getSharedPreferences(file, Context.MODE_PRIVATE);
        if (defaultValue instanceof Boolean) {
            // The default's type picks the getter, so it must match the type the key was stored
            // as.
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        return sp.getString(key, (String) defaultValue);
    }
}
