/*
 * Reads this app's version code from PackageManager and checks whether a service with a given
 * class name is among the running services.
 */
package com.ixravel.android.framework.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

public class SystemDataUtil {

    /**
     * 本应用的版本号，取不到时为 0
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only if the package cannot be found; 0 then stands for an unknown version.
            return 0;
        }
    }

    /**
     * 指定类名的服务是否在运行
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : mActivityManager.getRunningServices(Integer.MAX_VALUE)) {
            // The full class name must match exactly, for example the value of
            // Service.class.getName().
            if (service.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
