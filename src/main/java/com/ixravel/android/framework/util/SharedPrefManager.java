/*
 * Eager singleton that hands out the app-private "Setting" and "Config" SharedPreferences files
 * from IBaseApplication. Each getter fetches the file again from the application, stores it in its
 * field and returns it, so the application instance must exist before either getter is called.
 */
package com.ixravel.android.framework.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixravel.android.framework.system.IBaseApplication;

public class SharedPrefManager {
    private static SharedPrefManager instance = new SharedPrefManager();
    private static final String CONFIG = "Config";
    private static final String SETTING = "Setting";
    /**
     * Each field holds only the object from the latest getter call and is overwritten every time.
     */
    private SharedPreferences prefConfig, prefSetting;

    private SharedPrefManager() {
    }

    public static SharedPrefManager getInstance() {
        return instance;
    }


    public SharedPreferences getSettingSharedPref() {
        prefSetting = IBaseApplication.getInstance().getSharedPreferences(
                SETTING, Context.MODE_PRIVATE);
        return prefSetting;
    }

    public SharedPreferences getConfigSharedPref() {
        prefConfig = IBaseApplication.getInstance().getSharedPreferences(
                CONFIG, Context.MODE_PRIVATE);
        return prefConfig;
    }

}
