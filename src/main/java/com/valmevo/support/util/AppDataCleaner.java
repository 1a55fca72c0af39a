/*
 * Reads and writes the private "app_data" preferences file, choosing the typed getter or putter
 * from the runtime type of the value. Writes go through apply, so they return before the value
 * reaches disk.
 */
package com.valmevo.support.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small app settings in SharedPreferences. get reads a value of the default's type
 * (String, Boolean, Integer, Long or Float); put, putValue and saveBoolean are one writer.
 */
public class AppDataCleaner {

    private static final String NAME = "app_data";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // Any other default, including null, is cast to String, so a Double default throws
        // ClassCastException. Reading a key stored under another type also throws, e.g. get(ctx,
        // "n", "0") after put(ctx, "n", 3).
        return sp.getString(key, (String) defaultValue);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Null lands here, and putString with null removes the key; a non-String value of any
            // other type throws ClassCastException.
            editor.putString(key, (String) value);
        }
        editor.apply();
    }

    public static void putValue(Context context, String key, Object value) {
        put(context, key, value);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        // The boolean is autoboxed to Boolean, so put takes the putBoolean branch.
        put(context, key, value);
    }

    /** Removes key. */
    public static void clearPreference(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
