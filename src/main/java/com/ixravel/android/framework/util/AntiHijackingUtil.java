/*
 * Checks whether the activity at the top of the most recent task belongs to this app by comparing
 * package names.
 */
package com.ixravel.android.framework.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 防界面劫持：检查最上层的界面是否还是本应用的
 */
public class AntiHijackingUtil {

    public static boolean checkActivity(Activity activity) {
        ActivityManager mActivityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = mActivityManager.getRunningTasks(1);
        // Gives false when there is no task info, the list is empty or the top activity is
        // unknown; otherwise it is true only if the top activity's package equals this app's
        // package.
        return tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null
                && activity.getPackageName().equals(tasks.get(0).topActivity.getPackageName());
    }
}
