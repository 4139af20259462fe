/*
 * Base fragment that builds its view in a fixed order and runs server requests for subclasses.
 * onCreateView inflates layoutId(), injects annotated fields with xUtils, then calls the subclass
 * hooks. getDataFromServer checks the user id, may show a progress dialog, and queues a BaseTask
 * on the shared thread pool. Results come back through FragmentHandler, which closes the dialog
 * and handles failures.
 */
package com.ixravel.android.live.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixravel.android.R;
import com.ixravel.android.framework.bussiness.net.BaseTask;
import com.ixravel.android.framework.common.GalaxyConstant;
import com.ixravel.android.framework.imp.DataCallback;
import com.ixravel.android.framework.model.pojo.RequestVo;
import com.ixravel.android.framework.system.IBaseApplication;
import com.ixravel.android.framework.ui.GalaxyIBaseActivity;
import com.ixravel.android.framework.ui.UIHandler;
import com.ixravel.android.framework.util.Csslog;
import com.ixravel.android.framework.util.StringUtil;
import com.ixravel.android.framework.util.ThreadPoolManager;
import com.ixravel.android.framework.util.ToastUtils;
import com.ixravel.android.framework.view.CssProgressDialog;

import org.xutils.x;

/**
 * Fragment基类：加载布局并注入 @ViewInject 控件后，依次调用 findViewById、setListener、processLogic
 */
public abstract class IBaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Uses the runtime subclass name as the log tag.
     */
    protected final String TAG = getClass().getSimpleName();
    /** 创建界面时传入的状态 */
    protected Bundle savedInstanceState;
    /** 可滚动的内容view，下拉刷新据此判断能否下拉 */
    public View mCanScrollContentView;
    /** 加载对话框 */
    protected AlertDialog mAlertDialog;
    private View mFragmentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        mFragmentView = loadViewLayout(inflater, savedInstanceState);
        // Injection searches the inflated view, so it must follow inflation; the hooks run
        // afterwards so the injected fields are ready.
        x.view().inject(this, mFragmentView);
        findViewById();
        setListener();
        processLogic();
        return mFragmentView;
    }

    /**
     * 布局资源ID
     */
    protected int layoutId() {
        // Subclasses must override this or replace loadViewLayout, since 0 is not a layout id.
        return 0;
    }

    protected View loadViewLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout parameters of the XML root are not applied.
        return inflater.inflate(layoutId(), null);
    }

    protected abstract void findViewById();

    protected abstract void setListener();

    protected abstract void processLogic();

    protected abstract void onClickEvent(View view);

    /**
     * 切换界面时刷新
     */
    public abstract void refresh();

    @Override
    public void onClick(View v) {
        // Every click forwards to onClickEvent; subclasses register this fragment as the listener.
        onClickEvent(v);
    }

    /**
     * 出错后回滚执行
     */
    public void rollback() {
    }

    /**
     * 清除数据
     */
    public void clearData() {
    }

    @Override
    public GalaxyIBaseActivity getContext() {
        // The cast assumes the host is a GalaxyIBaseActivity; it returns null while the fragment
        // is detached.
        return (GalaxyIBaseActivity) getActivity();
    }

    public Context getAppContext() {
        return IBaseApplication.getInstance().getApplicationContext();
    }

    public Intent getIntent() {
        return getActivity().getIntent();
    }

    public View getFragmentView() {
        return mFragmentView;
    }

    public void setCanScrollContentView(View view) {
        mCanScrollContentView = view;
    }

    protected void showProgressDialog() {
        showProgressDialog("");
    }

    protected void showProgressDialog(String message) {
        // The first call creates the dialog; later calls show the same dialog again and keep its
        // first message.
        if (mAlertDialog == null) {
            mAlertDialog = new CssProgressDialog().create(getContext(), message);
        } else {
            mAlertDialog.show();
        }
    }

    protected void closeProgressDialog() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }

    protected void getDataFromServer(RequestVo reqVo, DataCallback callBack) {
        getDataFromServer(reqVo, callBack, true);
    }

    protected void getDataFromServer(RequestVo reqVo, DataCallback callBack, boolean isShowDialog) {
        getDataFromServer(reqVo, callBack, isShowDialog, "");
    }

    /**
     * 未登录(ZXZP_NONE)时发出 CRASH.ACTION 广播，否则在线程池中请求；失败时回滚并提示
     */
    protected void getDataFromServer(RequestVo reqVo, DataCallback callBack, boolean isShowDialog, String message) {
        // Reads the userid entry of the request map. A match with the placeholder from
        // getLoginUserId means nobody is logged in, so the broadcast opens CrashActivity through
        // the application's receiver and no request is sent.
        if ("ZXZP_NONE".equals(reqVo.requestDataMap.get("userid"))) {
            Csslog.e(TAG, "ZXZP_NONE");
            getContext().sendBroadcast(new Intent(GalaxyConstant.CRASH_ACTION));
            return;
        }
        if (isShowDialog) {
            if (StringUtil.isEmpty(message)) {
                showProgressDialog();
            } else {
                showProgressDialog(message);
            }
        }
        // BaseTask runs on a pool thread and reports back through this handler.
        ThreadPoolManager.getInstance().addTask(new BaseTask(reqVo, callBack, new FragmentHandler(this)));
    }

    /**
     * 处理请求结果的消息：关闭对话框，失败时回滚并提示
     */
    private static class FragmentHandler extends UIHandler<IBaseFragment> {

        FragmentHandler(IBaseFragment fragment) {
            super(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // Drops the result when the fragment is gone or its activity is missing or finishing,
            // so no dialog or toast touches a dead screen.
            IBaseFragment fragment = ref.get();
            if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                return;
            }
            fragment.closeProgressDialog();
            // A network failure only shows a toast; rollback is not called.
            if (msg.what == GalaxyConstant.NET_FAILED) {
                ToastUtils.show(R.string.net_error);
            } else if ((msg.what == GalaxyConstant.SUCCESS && msg.obj == null) || msg.what == GalaxyConstant.SOCKETTIMEOUT || msg.what == GalaxyConstant.CONNECTTIMEOUT) {
                fragment.rollback();
                ToastUtils.show(msg.what == GalaxyConstant.CONNECTTIMEOUT ? R.string.net_bad_signal : R.string.net_fail);
            }
        }
    }
}
