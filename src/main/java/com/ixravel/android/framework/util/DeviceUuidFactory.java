/*
 * On construction, stores a random UUID under "device_id" in the Config preferences if none is
 * there yet, so the value stays the same on later runs.
 */
package com.ixravel.android.framework.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 设备标识：第一次创建时生成一个 UUID 存入 Config 文件，以后一直沿用
 */
public class DeviceUuidFactory {

    private static final String PREFS_DEVICE_ID = "device_id";

    public DeviceUuidFactory(Context context) {
        SharedPreferences mPreferences = SharedPrefManager.getInstance().getConfigSharedPref();
        if (mPreferences.getString(PREFS_DEVICE_ID, null) == null) {
            // commit writes synchronously, so the id is saved by the time the constructor returns.
            mPreferences.edit().putString(PREFS_DEVICE_ID, UUID.randomUUID().toString()).commit();
        }
    }
}
