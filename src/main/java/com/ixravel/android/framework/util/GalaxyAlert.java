/*
 * Every overload ends in the seven-argument showAlert, which builds an AlertDialog, shows it and
 * returns it so callers can dismiss it later. The shorter forms use "确定" as the only button; a
 * null onOk leaves that button to simply close the dialog.
 */
package com.ixravel.android.framework.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 提示框：建好即显示并返回；标题为空时不显示标题
 */
public class GalaxyAlert {

    public static AlertDialog showAlert(Context context, String message, String title) {
        return showAlert(context, message, title, null);
    }

    public static AlertDialog showAlert(Context context, String message, String title,
                                        DialogInterface.OnClickListener onOk) {
        return showAlert(context, message, title, "确定", null, onOk, null);
    }

    /**
     * cancelText 为 null 时只有确定按钮
     */
    public static AlertDialog showAlert(Context context, String message, String title, String okText, String cancelText,
                                        DialogInterface.OnClickListener onOk, DialogInterface.OnClickListener onCancel) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
        mBuilder.setMessage(message);
        // A null, empty or whitespace-only title leaves the dialog without a title.
        if (StringUtil.isNoEmpty(title)) {
            mBuilder.setTitle(title);
        }
        mBuilder.setPositiveButton(okText, onOk);
        if (cancelText != null) {
            mBuilder.setNegativeButton(cancelText, onCancel);
        }
        return mBuilder.show();
    }
}
