/*
 * Shows messages through one shared Toast with a custom layout at the bottom of the screen. The
 * first call builds the Toast from the application instance and keeps it and its TextView in
 * static fields. Later calls only replace the text and duration and show it again. Overloads
 * taking a Context ignore it and resolve everything through IBaseApplication.
 */
package com.ixravel.android.framework.util;

import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixravel.android.framework.R;
import com.ixravel.android.framework.system.IBaseApplication;

/**
 * <br><b>功能：</b>统一输出 Toast <br>
 */
public class ToastUtils {

    private static TextView mTvToast;

    private static Handler mHandler = new Handler();

    private static Toast mToast;

    private static Runnable r = new Runnable() {
        public void run() {
            mToast.cancel();
        }
    };

    public static void show(Context context, String text) {
        show(text);
    }

    public static void show(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void show(Context context, int rid) {
        show(rid);
    }

    /**
     * The resource id is resolved against the application's resources, not the caller's.
     */
    public static void show(int rid) {
        IBaseApplication app = IBaseApplication.getInstance();
        String text = app.getResources().getString(rid);
        show(text);
    }

    public static void cancel() {
        if (mToast != null) mToast.cancel();
    }

    public static void show(String text, int duration) {
        if (mToast == null) {
            IBaseApplication app = IBaseApplication.getInstance();
            LayoutInflater inflater = LayoutInflater.from(app);
            DisplayMetrics dm = app.getResources().getDisplayMetrics();

            View layout = inflater.inflate(R.layout.galaxy_layout_toast, null);
            // Minimum width is the screen width in pixels so the toast spans the display; the
            // offset of 150 lifts it above the bottom edge.
            layout.setMinimumWidth(dm.widthPixels);
            mTvToast = layout.findViewById(R.id.mTvToast);
            mTvToast.setText(text);

            mToast = new Toast(app);
            mToast.setGravity(Gravity.BOTTOM, 0, 150);
            mToast.setDuration(duration);
            mToast.setView(layout);
            mToast.show();
        } else {
            // Both statics were set together on the first call, so mTvToast is non-null here.
            mTvToast.setText(text);
            mToast.setDuration(duration);
            mToast.show();
        }
    }

}
