/*
 * Saves and reads values in one private SharedPreferences file; booleans keep their type, every
 * other value becomes a string.
 */
package com.zalsarel.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences存取
 */
public class SPUtil {

    private static final String FILE_NAME = "share_data";

    /**
     * 保存数据
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Numbers and null are saved as String.valueOf text, so put with 3 later reads back as
            // "3".
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background, but the new value is visible to get at once.
        editor.apply();
    }

    /**
     * 读取数据，没有时返回默认值
     */
    public static Object get(Context context, String key, Object defaultValue) {
        Object value = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getAll().get(key);
        return value == null ? defaultValue : value;
    }
}
