/*
 * Hands an APK to the system installer, given as a path or as a File. From Android N onward it
 * passes a FileProvider content URI with a temporary read grant, and before N it passes a plain
 * file URI.
 */
package com.ixravel.android.framework.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class InstallUtils {
    /**
     * 安装应用
     *
     * @param context  目标上下文
     * @param filePath APK所在路径
     */
    public static void installApp(Context context, String filePath) {
        File _file = new File(filePath);
        installApp(context, _file);
    }

    /**
     * 安装应用
     *
     * @param context 目标上下文
     * @param file    APK文件对象
     */
    public static void installApp(Context context, File file) {
        Intent mIntent = new Intent(Intent.ACTION_VIEW);
        mIntent.setAction(Intent.ACTION_VIEW);
        mIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK lets a non-Activity context start the installer; setFlags replaces earlier
        // flags, so the read grant below is added afterwards.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //添加对Android 7.0的支持
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            Uri apkUri =
                    FileProvider.getUriForFile(context, "com.ixravel.android.fileProvider", file);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        }else{
            mIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(mIntent);
    }
}
