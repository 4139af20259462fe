/*
 * Empties a given folder, or the app's files folder, by deleting everything under it; the folder
 * itself stays.
 */
package com.ixravel.android.framework.util;

import android.content.Context;

import java.io.File;

/**
 * 清除应用的缓存文件
 */
public class CssClearCacheUtil {

    /**
     * 删除指定文件夹里的内容
     */
    public static void cleanApplicationOtherData(Context context, String dirPath) {
        if (dirPath != null) {
            deleteContents(new File(dirPath));
        }
    }

    /**
     * 删除 files 文件夹里的内容
     */
    public static void cleanFiles(Context context) {
        deleteContents(context.getFilesDir());
    }

    /**
     * Recurses into a subfolder before deleting it because File.delete removes only an empty
     * folder. listFiles returns null for a missing path or a plain file, which ends that branch. A
     * failed delete is not reported, and the loop moves on.
     */
    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
