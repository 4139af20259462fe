/*
 * Builds and immediately shows a cancelable loading dialog with an indeterminate spinner and an
 * optional message. When it is given an Activity that is finishing, create returns null and shows
 * nothing, so callers must check the result before using it.
 */
package com.ixravel.android.framework.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixravel.android.framework.R;
import com.ixravel.android.framework.util.StringUtil;

/**
 *  自定义加载框样式
 */
public class CssProgressDialog {


    private View initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.galaxy_progressdialog, null);

        // 背景
        v.setBackgroundResource(R.drawable.btn_rounded_white);
        ProgressBar missionBar = v.findViewById(R.id.mission_bar);
        // 系统的加载圈
        missionBar.setIndeterminate(true);
        return v;
    }

    public AlertDialog create(Context context) {
        return create(context, "");
    }

    public AlertDialog create(Context context, String stringShow) {
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) return null;
        }

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context,R.style.DialogProgressDialog);

        View view = initView(context);

        // With an empty message, the layout's own text in mTvLoadingMsg is left unchanged.
        if (!StringUtil.isEmpty(stringShow)) {
            TextView mTvLoadingMsg = view.findViewById(R.id.mTvLoadingMsg);
            mTvLoadingMsg.setText(stringShow);
        }

        mBuilder.setCancelable(true);//设置是否可取消
        AlertDialog mDialog = mBuilder.create();
        mDialog.show();
        // Window size and content are set after show, once the window exists: the width comes from
        // the x500 dimension and the height wraps the content.
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = context.getResources().getDimensionPixelSize(R.dimen.x500);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mDialog.getWindow().setAttributes(params);
        mDialog.getWindow().setContentView(view);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window interact with the soft keyboard.
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        return mDialog;
    }
}
