/*
 * Base activity for the app's screens. onCreate hides the soft keyboard, adds the activity to the
 * application's activityList, then runs a fixed setup chain: register the exit receiver, load the
 * layout, then call the subclass hooks findViewById, setListener and processLogic in that order.
 * Network calls go through getDataFromServer, which queues a BaseTask on the shared thread pool
 * with a handler that reports failures by toast and rollback(). Every setContentView overload
 * rebuilds the custom action bar. onStop, onRestart and onDestroy keep the application's
 * background, login and service state in step and undo what onCreate registered.
 */
package com.ixravel.android.framework.ui;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravel.android.framework.R;
import com.ixravel.android.framework.bussiness.net.BaseTask;
import com.ixravel.android.framework.common.GalaxyConstant;
import com.ixravel.android.framework.imp.DataCallback;
import com.ixravel.android.framework.model.pojo.RequestVo;
import com.ixravel.android.framework.system.IBaseApplication;
import com.ixravel.android.framework.util.AntiHijackingUtil;
import com.ixravel.android.framework.util.AppUtil;
import com.ixravel.android.framework.util.Csslog;
import com.ixravel.android.framework.util.StringUtil;
import com.ixravel.android.framework.util.SystemDataUtil;
import com.ixravel.android.framework.util.ThreadPoolManager;
import com.ixravel.android.framework.util.ToastUtils;

import org.xutils.x;

/**
 * Activity基类
 *
 */
public abstract class GalaxyIBaseActivity extends AppCompatActivity implements View.OnClickListener {
    /** TAG*/
    protected final String TAG = getClass().getSimpleName();
    /** 设置标题 */
    protected TextView mTvGalaxyAppbarTitle;
    /** 设置头部条 返回 */
    protected View mFrameBack;
    /** 设置头部条 帮助  */
    protected View mFrameHelp;
    /** 设置头部条 分享  */
    protected View mFrameShare;
    /** Application */
    protected IBaseApplication mFundApplication;
    /** 当前fragment */
    public Fragment mContent;
    /** 对话框 */
    public ProgressDialog mProgressDialog;
    /** 线程池 */
    public ThreadPoolManager mThreadPoolManager = ThreadPoolManager.getInstance();
    /** Handler */
    public UIHandler mUiHandler;

    /**
     * 初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置键盘为隐藏模式
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // 获取Application对象
        mFundApplication = (IBaseApplication) getApplication();
        // The activity stays in this list until onDestroy removes it.
        mFundApplication.activityList.add(this);
        // Runs after mFundApplication is set, so the subclass hooks called from initView can
        // already use it.
        initView(savedInstanceState);
    }

    /**
     * 界面初始化
     */
    protected void initView(Bundle savedInstanceState) {
        // 注册BaseReceiver广播
        registerBaseReceiver();
        // Order matters: the content must be set before findViewById looks views up, listeners
        // need those views, and processLogic runs on a fully wired screen.
        loadViewLayout(savedInstanceState);
        findViewById();
        setListener();
        processLogic();
    }

    /**
     * 所有监听的接口
     */
    @Override
    public void onClick(View v) {
        // Passes every click on a view that uses this activity as its listener to the subclass's
        // onClickEvent.
        onClickEvent(v);
    }

    /**
     * When requestDataMap maps "userid" to "ZXZP_NONE", no request is sent and CRASH_ACTION is
     * broadcast instead. If the key is missing, userid stays "" and the request goes ahead with a
     * progress dialog showing message.
     */
    protected void getDataFromServer(RequestVo reqVo, DataCallback callBack, String message) {
        String userid = "";
        if (reqVo.requestDataMap.containsKey("userid")) {
            userid = reqVo.requestDataMap.get("userid");
        }

        if ("ZXZP_NONE".equals(userid)) {
            Csslog.e(TAG, "ZXZP_NONE");
            Intent mIntent = new Intent();
            mIntent.setAction(GalaxyConstant.CRASH_ACTION);
            getContext().sendBroadcast(mIntent);
        } else {
            showProgressDialog(message);
            // Each call replaces mUiHandler, so onDestroy clears pending messages only for the
            // handler of the latest request.
            mUiHandler = new BaseUIHandler(this);
            mThreadPoolManager.addTask(new BaseTask(reqVo, callBack, mUiHandler));
        }
    }

    /**
     * The empty message makes showProgressDialog use the default loadtitle and LoadContent
     * strings.
     */
    protected void getDataFromServer(RequestVo reqVo, DataCallback callBack) {
        getDataFromServer(reqVo, callBack, "");
    }

    /**
     * Same userid guard as the message overload. With isShowDialog false, no dialog is shown and
     * DataHandler is used; it does not close a dialog, and on CONNECTTIMEOUT it toasts net_fail
     * instead of net_bad_signal.
     */
    protected void getDataFromServer(RequestVo reqVo, DataCallback callBack, boolean isShowDialog) {
        String userid = "";
        if (reqVo.requestDataMap.containsKey("userid")) {
            userid = reqVo.requestDataMap.get("userid");
        }

        if ("ZXZP_NONE".equals(userid)) {
            Csslog.e(TAG, "ZXZP_NONE");
            Intent mIntent = new Intent();
            mIntent.setAction(GalaxyConstant.CRASH_ACTION);
            getContext().sendBroadcast(mIntent);
        } else {
            if (isShowDialog) {
                showProgressDialog("");
                mUiHandler = new BaseUIHandler(this);
            } else {
                mUiHandler = new DataHandler(this);
            }
            mThreadPoolManager.addTask(new BaseTask(reqVo, callBack, mUiHandler));
        }
    }

    /**
     * 获取当前Activity
     *
     * @return 当前Activity实例
     */
    protected GalaxyIBaseActivity getContext() {
        // Returns the outer instance, which the inner BaseReceiver also needs in order to finish
        // the activity.
        return GalaxyIBaseActivity.this;
    }

    /**
     * 设置布局资源ID
     *
     * @return 布局资源的ID，0表示不加载
     */
    protected int setLayoutResID() {
        // Subclasses return a layout id here. With 0, loadViewLayout sets no content and the
        // subclass must set its own.
        return 0;
    }

    /**
     * 加载界面布局
     */
    protected void loadViewLayout(Bundle savedInstanceState) {
        // Puts the subclass layout inside the galaxy_base root at MATCH_PARENT size. The root must
        // be a LinearLayout or the cast fails. xUtils then injects annotated fields from mView,
        // and setContentView triggers setActionBar.
        if (setLayoutResID() != 0) {
            LayoutInflater mLayoutInflater = LayoutInflater.from(getContext());
            LinearLayout mView = (LinearLayout) mLayoutInflater.inflate(R.layout.galaxy_base, null);
            // setLayoutResID is called a second time here, so it must return the same id on every
            // call.
            View mLoadContentView = mLayoutInflater.inflate(setLayoutResID(), null);
            mLoadContentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mView.addView(mLoadContentView);
            // 加载界面初始化
            x.view().inject(GalaxyIBaseActivity.this, mView);
            setContentView(mView);
        }
    }

    /**
     * 初始化错误后的视图
     *
     * @param wrong - 消息
     */
    public void initRetryView(String wrong) {
    }

    /**
     * 查找界面初始化
     */
    protected abstract void findViewById();

    /**
     * 设置界面监听
     */
    protected abstract void setListener();

    /**
     * 所有监听的接口
     */
    protected abstract void onClickEvent(View v);

    /**
     * 处理此类的逻辑初始化方法
     */
    protected abstract void processLogic();

    /**
     * 出错后回滚执行
     */
    public void rollback() {
    }

    /**
     * 显示滚动界面
     *
     * @param strLoadContent - 等待内容
     */
    protected void showProgressDialog(String strLoadContent) {
        // The dialog is created lazily, once, and reused by later calls. None is created while the
        // activity is finishing.
        if (!isFinishing() && mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getContext());
        }
        if (mProgressDialog == null) {
            // 界面正在关闭，没有可显示的对话框
            return;
        }
        // An empty text sets both title and message. A non-empty text sets only the message, so
        // after showProgressDialog("") then showProgressDialog("Saving"), the loadtitle title is
        // still shown.
        if (StringUtil.isEmpty(strLoadContent)) {
            mProgressDialog.setTitle(getString(R.string.loadtitle));
            mProgressDialog.setMessage(getString(R.string.LoadContent));
        } else {
            mProgressDialog.setMessage(strLoadContent);
        }
        mProgressDialog.show();
    }

    /**
     * 显示滚动界面
     */
    protected void showProgressDialog() {
        showProgressDialog("");
    }

    /**
     * 关闭进度对话框
     */
    protected void closeProgressDialog() {
        // Only dismisses the dialog and keeps the instance, so the next showProgressDialog reuses
        // it.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Handler
     */
    public static class DataHandler extends UIHandler<GalaxyIBaseActivity> {
        public DataHandler(GalaxyIBaseActivity context) {
            super(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // Drops the message when ref yields null or the activity is finishing, so no toast or
            // rollback reaches a closing screen.
            GalaxyIBaseActivity context = ref.get();
            if (context == null || context.isFinishing()) {
                return;
            }

            // A SUCCESS message with a null obj counts as failure: rollback plus a net_fail toast.
            // A non-null obj gets no action in this handler. NET_FAILED shows a toast without
            // rollback, and other what codes are ignored.
            if (msg.what == GalaxyConstant.SUCCESS) {
                if (msg.obj == null) {
                    context.rollback();
                    ToastUtils.show(R.string.net_fail);
                }
            } else if (msg.what == GalaxyConstant.NET_FAILED) {
                ToastUtils.show(R.string.net_error);
            } else if (msg.what == GalaxyConstant.SOCKETTIMEOUT) {
                context.rollback();
                ToastUtils.show(R.string.net_fail);
            } else if (msg.what == GalaxyConstant.CONNECTTIMEOUT) {
                context.rollback();
                ToastUtils.show(R.string.net_fail);
            }
        }
    }

    /**
     * 处理后台消息机制
     */
    public static class BaseUIHandler extends UIHandler<GalaxyIBaseActivity> {

        public BaseUIHandler(GalaxyIBaseActivity context) {
            super(context);
        }

        @Override
        public void handleMessage(Message msg) {
            GalaxyIBaseActivity context = ref.get();
            if (context == null || context.isFinishing()) {
                return;
            }
            // Runs before the what checks, so the dialog is closed for every message that passes
            // the guard, including success and unknown codes.
            context.closeProgressDialog();

            if (msg.what == GalaxyConstant.SUCCESS) {
                if (msg.obj == null) {
                    context.rollback();
                    ToastUtils.show(R.string.net_fail);
                }
            } else if (msg.what == GalaxyConstant.NET_FAILED) {
                ToastUtils.show(R.string.net_error);
            } else if (msg.what == GalaxyConstant.SOCKETTIMEOUT) {
                context.rollback();
                ToastUtils.show(R.string.net_fail);
            } else if (msg.what == GalaxyConstant.CONNECTTIMEOUT) {
                context.rollback();
                // This is the one branch that differs from DataHandler, which toasts net_fail
                // here.
                ToastUtils.show(R.string.net_bad_signal);
            }
        }
    }

    /**
     * 监听事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key opens the options menu and is reported as handled even when super did not
        // handle it.
        boolean handled = super.onKeyDown(keyCode, event);

        if (keyCode == KeyEvent.KEYCODE_MENU)
            super.openOptionsMenu();
        return handled || keyCode == KeyEvent.KEYCODE_MENU;
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // With exactly one back-stack entry the activity finishes and cancels any toast instead of
        // popping that entry. With zero or several entries the default back handling applies.
        if (fragmentManager.getBackStackEntryCount() == 1) {
            ToastUtils.cancel();
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // All three overloads call setActionBar after the content is set, so the custom bar is
        // installed whichever one a subclass uses.
        super.setContentView(layoutResID);
        setActionBar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setActionBar();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        setActionBar();
    }

    /**
     * 设置ActionBar
     */
    public void setActionBar() {
        // getSupportActionBar returns null when the theme has no action bar, and then the title
        // and frame fields stay null.
        ActionBar mSupportActionBar = getSupportActionBar();

        if (mSupportActionBar != null) {
            // Clears the default title and shows only the galaxy_app_bar custom view.
            mSupportActionBar.setTitle("");
            mSupportActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            mSupportActionBar.setDisplayShowHomeEnabled(false);
            mSupportActionBar.setDisplayShowCustomEnabled(true);
            mSupportActionBar.setCustomView(R.layout.galaxy_app_bar);
            View customView = mSupportActionBar.getCustomView();

            mTvGalaxyAppbarTitle = (TextView) customView.findViewById(R.id.mTvGalaxyAppbarTitle);
            mFrameBack = customView.findViewById(R.id.mFrameBack);
            mFrameHelp = customView.findViewById(R.id.mFrameHelp);

            // The back frame hides the keyboard from the decor view's window, if one exists, then
            // finishes. mFrameHelp and mFrameShare get no listener here.
            mFrameBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //退出时隐藏键盘.
                    View view = getWindow().peekDecorView();
                    if (view != null) {
                        InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    finish();
                }
            });

            mFrameShare = customView.findViewById(R.id.mFrameShare);
        }
    }

    public TextView getmTvGalaxyAppbarTitle() {
        return mTvGalaxyAppbarTitle;
    }

    public View getmFrameBack() {
        return mFrameBack;
    }

    public View getmFrameShare() {
        return mFrameShare;
    }

    // -----------------------------------广播机制
    private class BaseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Finishes this activity when EXIT_ACTION arrives. Every registered activity finishes
            // on one such broadcast.
            Csslog.e(TAG, "BaseReceiver 收到广播");
            if (intent != null) {
                String action = intent.getAction();
                if (GalaxyConstant.EXIT_ACTION.equals(action)) {
                    Csslog.e(TAG, "退出应用" + GalaxyIBaseActivity.this.getClass().getSimpleName());
                    getContext().finish();
                }
            }
        }
    }

    /**
     * 基本广播接收者
     */
    private BaseReceiver mBaseReceiver;

    private void registerBaseReceiver() {
        IntentFilter mFilter = new IntentFilter();
        // Integer.MAX_VALUE gives this receiver the highest priority for ordered broadcasts of
        // EXIT_ACTION.
        mFilter.setPriority(Integer.MAX_VALUE);
        mFilter.addAction(GalaxyConstant.EXIT_ACTION); // 退出
        mBaseReceiver = new BaseReceiver();
        registerReceiver(mBaseReceiver, mFilter);
    }

    /**
     * 界面不可见状态
     */
    @Override
    protected void onStop() {
        // Only a stop that leaves the app in the background, not one caused by finishing, records
        // the time and starts the state-check service in APP_PACKAGE.
        if (!this.isFinishing()) {
            if (!AppUtil.isAppOnForeground()) {
                // 程序进入后台
                Csslog.e(TAG, "APP进入后台运行");
                IBaseApplication.appOnForegroundBeginTime = System.currentTimeMillis();
                // 设置马上判断是否是应用被移到前台了
                Intent mIntent = new Intent();
                mIntent.setPackage(GalaxyConstant.APP_PACKAGE);
                mIntent.setAction(GalaxyConstant.APP_STATE_CHECK_SERVICE_ACTION);
                startService(mIntent);

            }
        }
        // IS_SAFE is recomputed on every stop and reset to true in onRestart.
        IBaseApplication.IS_SAFE = AntiHijackingUtil.checkActivity(this);
        if (IBaseApplication.IS_SAFE) {
        }
        super.onStop();
    }

    /**
     * 界面可见状态
     */
    @Override
    protected void onResume() {
        super.onResume();
        Csslog.e(TAG, "恢复前台运行");
    }

    /**
     * 界面重绘
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // The background timestamp set in onStop is cleared once the screen returns.
        IBaseApplication.IS_SAFE = true;
        IBaseApplication.appOnForegroundBeginTime = 0;
        Csslog.d(TAG, "onRestart");

        // A network timeout that left a logged-in account without a session broadcasts
        // LOGIN_STATE_ERROR_ACTION. Clearing LOGIN_ACCOUNT and IS_NET_TIME_OUT afterwards means
        // the broadcast is sent only once per timeout.
        if (IBaseApplication.IS_NET_TIME_OUT && IBaseApplication.LOGIN_ACCOUNT != null && IBaseApplication.SESSION_ID == null) {
            Csslog.d(TAG, "onRestart已经断开连接");
            Intent mIntent = new Intent();
            mIntent.setAction(GalaxyConstant.LOGIN_STATE_ERROR_ACTION);
            sendBroadcast(mIntent);
            IBaseApplication.LOGIN_ACCOUNT = null;
            IBaseApplication.IS_NET_TIME_OUT = false;
        } else {
            Csslog.d(TAG, "onRestart登录状态正常");
            // The same APP_CONNECT_SERVICE constant serves as the name checked for a running
            // service and as the action used to start it.
            if (!SystemDataUtil.isServiceRunning(getContext(), GalaxyConstant.APP_CONNECT_SERVICE)) {
                Csslog.d(TAG, "心跳没有运行，启动心跳。");
                Intent mIntent = new Intent();
                mIntent.setAction(GalaxyConstant.APP_CONNECT_SERVICE);
                mIntent.setPackage(GalaxyConstant.APP_PACKAGE);
                startService(mIntent);
            } else {
                Csslog.d(TAG, "心跳正常运行");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes onCreate and initView: leaves activityList, hides toast and dialog, unregisters
        // the receiver registered in initView, and drops pending messages of the last handler.
        mFundApplication.activityList.remove(this);
        ToastUtils.cancel();
        closeProgressDialog();
        if (mBaseReceiver != null)
            unregisterReceiver(mBaseReceiver);
        if (mUiHandler != null) {
            mUiHandler.removeCallbacksAndMessages(null);
        }
        finish();
    }
}
