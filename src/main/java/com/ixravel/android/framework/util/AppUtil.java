/*
 * Holds two helpers: one asks ActivityManager whether this app's process is in the foreground, the
 * other sets a WebView's wide-viewport options from the HTML it is about to show.
 */
package com.ixravel.android.framework.util;

import android.app.ActivityManager;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ixravel.android.framework.system.IBaseApplication;

import java.util.List;

public class AppUtil {

    /**
     * 本应用的进程是否在前台
     */
    public static boolean isAppOnForeground() {
        Context context = IBaseApplication.getInstance();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = mActivityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Only a process named exactly after the package counts, so a separately named
                // process of the app is ignored; a null process list gives false.
                if (process.processName.equals(context.getPackageName())
                        && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 含表格或图片的正文按页面原宽度缩放显示，纯文字的正文按屏幕宽度排版
     */
    public static void setWebViewLayout(WebView webView, String html) {
        // The check is case-sensitive: "<p>text</p>" sets both options false and "<img src=...>"
        // sets both true, but "<IMG" is not matched. Null html counts as plain text.
        boolean isWide = html != null && (html.contains("<table") || html.contains("<img"));
        WebSettings mSettings = webView.getSettings();
        mSettings.setUseWideViewPort(isWide);
        mSettings.setLoadWithOverviewMode(isWide);
    }
}
