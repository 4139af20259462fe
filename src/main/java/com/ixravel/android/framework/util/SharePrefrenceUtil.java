/*
 * Static helpers over the Setting preferences. Every put goes into one shared Editor and reaches
 * the file only when commit is called, while every get reads the stored values. So a put stays
 * invisible until commit: putInt("n", 5) followed by getInt("n", 0) still returns 0 if "n" was not
 * stored before.
 */
package com.ixravel.android.framework.util;

import android.content.SharedPreferences;

/**
 * SettingUtil 的存储：写入先放进同一个 Editor，commit 时一起提交到 Setting 文件
 */
public class SharePrefrenceUtil {

    /**
     * Created lazily by the first put and dropped by commit, so the next put starts a fresh
     * editor.
     */
    private static SharedPreferences.Editor mEditor;

    private static SharedPreferences getPreferences() {
        return SharedPrefManager.getInstance().getSettingSharedPref();
    }

    private static SharedPreferences.Editor getEditor() {
        if (mEditor == null) {
            mEditor = getPreferences().edit();
        }
        return mEditor;
    }

    public static void putBoolean(String key, boolean value) {
        getEditor().putBoolean(key, value);
    }

    public static void putInt(String key, int value) {
        getEditor().putInt(key, value);
    }

    public static void putLong(String key, long value) {
        getEditor().putLong(key, value);
    }

    public static void putString(String key, String value) {
        getEditor().putString(key, value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static boolean commit() {
        // commit writes synchronously and returns whether the write succeeded; the editor is
        // cleared either way.
        boolean isCommitted = getEditor().commit();
        mEditor = null;
        return isCommitted;
    }
}
