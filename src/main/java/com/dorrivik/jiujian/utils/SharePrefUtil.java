package com.dorrivik.jiujian.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import com.dorrivik.jiujian.HcbApp;

/**
 * The values the app keeps between runs (user id, token, user type, city, flags), in one
 * SharedPreferences file.
 */
public class SharePrefUtil {

    private static final String FILE_NAME = "config";

    private static SharedPreferences sp(Context context) {
        // An activity's field initialisers (MainActivity's tab list) run before it has a base
        // context; they read the same file through the application.
        if (context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext() == null) {
            context = HcbApp.self;
        }
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }
}
