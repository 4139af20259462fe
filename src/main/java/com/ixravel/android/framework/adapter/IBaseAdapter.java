/*
 * Base for adapters that keeps the creating Activity only through a weak reference and supplies
 * the application context for inflation. It also declares a click callback that carries a type
 * code and a row position.
 */
package com.ixravel.android.framework.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.BaseAdapter;

import com.ixravel.android.framework.system.IBaseApplication;

import java.lang.ref.WeakReference;

public abstract class IBaseAdapter extends BaseAdapter {

    private WeakReference<Activity> mWeakReference;
    protected final String TAG = getClass().getSimpleName();

    public IBaseAdapter(){}

    public IBaseAdapter(Context context) {
        // The context must be an Activity or the cast throws ClassCastException; the weak
        // reference lets the Activity be collected while the adapter is still alive.
        mWeakReference = new WeakReference<>((Activity) context);
    }

    /**
     * Returns null once the Activity has been collected, and throws NullPointerException after the
     * no-argument constructor, which never sets the reference.
     */
    public Activity getContext() {
        return mWeakReference.get();
    }
    public Context getAppContext() {
        return IBaseApplication.getInstance().getApplicationContext();
    }

    /**
     * 控件点击监听事件
     *
     */
    public interface OnClickIBaseAdapterListener {
        /**
         * 按钮类型
         *
         * @param type
         * @param position
         */
        public void onClick(int type, int position);

    }

}
