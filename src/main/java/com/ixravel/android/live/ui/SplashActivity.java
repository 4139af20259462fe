/*
 * Shows the splash screen, then decides whether and when the user moves on to the guide or login
 * screen. Startup registers a connectivity receiver and schedules handler message 1 (enter main
 * screen) after 2 s. processLogic then checks the network, and with a connection it requests
 * version data from the server. The version callback either lets the user in, offers an APK
 * update, or shows an exit-only prompt. An accepted update starts a download that is given
 * mHandler, and messages 26 and 27 drive a progress dialog. A return from the background posts
 * message 2, which re-runs the network check.
 */
package com.ixravel.android.live.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.ixravel.android.R;
import com.ixravel.android.framework.bussiness.net.NetUtil;
import com.ixravel.android.framework.imp.DataCallback;
import com.ixravel.android.framework.ui.GalaxyIBaseActivity;
import com.ixravel.android.framework.util.AppUtil;
import com.ixravel.android.framework.util.CssClearCacheUtil;
import com.ixravel.android.framework.util.Csslog;
import com.ixravel.android.framework.util.DeviceUuidFactory;
import com.ixravel.android.framework.util.GalaxyAlert;
import com.ixravel.android.framework.util.SDCardUtils;
import com.ixravel.android.framework.util.SettingUtil;
import com.ixravel.android.framework.util.SystemDataUtil;
import com.ixravel.android.live.api.ApiClient;
import com.ixravel.android.live.app.ZxzpApplication;
import com.ixravel.android.live.bean.AppVersion;

import org.xutils.common.Callback.Cancelable;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;

/**
 * 加载页面
 */
public class SplashActivity extends GalaxyIBaseActivity {
    /**
     * Created only in initProgressDialog when a download starts; handler cases 23, 26 and 27
     * assume it already exists.
     */
    private ProgressDialog mDownLoadProgressDialog;
    private AlertDialog mAlertDialog;
    /**
     * True from downloadApkFile until message 23 arrives; the connectivity receiver reads it to
     * decide whether to restart the download.
     */
    private boolean isDownLoad = false;
    /**
     * Installed version code, compared with the server's code_version in mCallBack.
     */
    private int mIntVersionCode;
    /**
     * Handle of the running APK download, cancelled by both progress dialog buttons and by a
     * connectivity change.
     */
    private Cancelable post;
    /**
     * First entry of the server's version list, reused when the download is started or restarted.
     */
    private AppVersion mJjhVersion;
    /**
     * The handler keeps only a weak reference, so queued delayed messages do not pin the activity.
     */
    private final SplashHandler mHandler = new SplashHandler(this);

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        // Registered before the layout is set; onDestroy unregisters it, so the two calls must
        // stay paired.
        registerDateTransReceiver();
        setContentView(R.layout.zx_activity_splash);
        // The instance is discarded at once, so only what its constructor does with the context
        // matters here.
        new DeviceUuidFactory(getContext());
    }

    @Override
    protected void findViewById() {
        // Read here so it is set before any version answer can reach mCallBack.
        mIntVersionCode = SystemDataUtil.getVersionCode(getContext());
        // The first entry to the main screen is scheduled here; the no-network prompt withdraws it,
        // and so does a version answer, which sends its own message 1 only when it lets the user
        // in. loadMainUI finishes the activity so later copies are dropped by the isFinishing check.
        mHandler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void processLogic() {
        // rollback and handler message 2 call the same check, so every retry path follows this
        // logic.
        checkNetWork();
    }

    @Override
    protected void onClickEvent(View v) {
    }

    /**
     * With a connection, any no-network prompt is closed and the version request goes out; without
     * one, the splash stops and waits at the prompt.
     */
    private void checkNetWork() {
        if (NetUtil.hasNetwork()) {
            if (mAlertDialog != null) {
                mAlertDialog.dismiss();
            }
            checkAppVersion();
        } else {
            mHandler.removeMessages(1);
            setNetwork();
        }
    }

    /**
     * 校验APP新版本
     */
    private void checkAppVersion() {
        // The answer is delivered to mCallBack, which alone decides what happens next.
        getDataFromServer(ApiClient.requestVersionData(), mCallBack, false);

    }

    /**
     * Example: installed 5, server 7, isRunTime nonzero gives the update prompt; server 5 gives
     * entry after 2 s; isRunTime 0 gives the server message with only an exit button; a null or
     * empty list gives entry after 2 s.
     */
    private DataCallback<List<AppVersion>> mCallBack = new DataCallback<List<AppVersion>>() {
        @Override
        public void processData(List<AppVersion> versions, boolean success) {
            if (versions != null && versions.size() > 0) {
                mJjhVersion = versions.get(0);
                // This runs before every branch, so the startup timer cannot open the main screen
                // behind an update or exit dialog.
                mHandler.removeMessages(1);
                if (mJjhVersion.getIsRunTime() != 0) {
                    // Only a strictly higher server code triggers an update; an equal code lets
                    // the user in.
                    if (mIntVersionCode < mJjhVersion.getCode_version()) {
                        if (SDCardUtils.isSDCardEnable()) {// 存在 下载到本地升级
                            // The cache is cleared before the prompt appears, so it is already
                            // gone even if the user then cancels.
                            CssClearCacheUtil.cleanApplicationOtherData(getContext(), ZxzpApplication.getCacheDirPath());
                            toUpdateApp(mJjhVersion);
                        } else
                            sdCardCanUser();
                    } else {
                        mHandler.sendEmptyMessageDelayed(1, 2000);
                    }
                } else {
                    GalaxyAlert.showAlert(getContext(), mJjhVersion.getMessage(), "退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            finish();
                            // The activity is finished first, then the application-wide exit runs.
                            ZxzpApplication.getInstance().exit();
                        }
                    });
                }
            } else {
                mHandler.sendEmptyMessageDelayed(1, 2000);// 没有获取到版本信息进入主界面
            }
        }
    };

    /**
     * 下载最新app 文件
     */
    private void downloadApkFile() {
        // Set before the request starts, so a connectivity change during the download restarts it.
        isDownLoad = true;
        CssClearCacheUtil.cleanFiles(getContext());
        initProgressDialog();
        // The handler is passed along so progress can come back as messages; the handle is kept
        // for cancelling.
        post = ApiClient.downloadApk(getContext(), mHandler, mJjhVersion);

    }

    /**
     * sdCard 不可用提示框
     */
    private void sdCardCanUser() {
        GalaxyAlert.showAlert(getContext(), "无法下载安装文件，请检查SD卡是否可用!", "", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                ZxzpApplication.getInstance().exit();
            }
        }).show();
    }

    /**
     * 更新APP
     */
    private void toUpdateApp(AppVersion version) {
        View view = getLayoutInflater().inflate(R.layout.zx_alert_dialog_about_app, null);
        ((TextView) view.findViewById(R.id.mTvUpdateContent)).setText(version.getDescription());
        ((TextView) view.findViewById(R.id.mTvVersionNum)).setText("版本号：" + version.getApp_version());
        android.app.AlertDialog.Builder alertDiaog = new android.app.AlertDialog.Builder(getContext());
        alertDiaog.setTitle("有新的版本,是否更新！");
        alertDiaog.setView(view);
        // The dialog cannot be dismissed, so the user must choose either update or cancel.
        alertDiaog.setCancelable(false);
        alertDiaog.setPositiveButton(getContext().getString(R.string.str_update_app), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                downloadApkFile();
            }
        });
        alertDiaog.setNegativeButton(getContext().getString(R.string.str_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only finishes the splash; it neither enters the main screen nor calls the
                // application exit.
                SplashActivity.this.finish();
            }
        }).show();
    }

    private void initProgressDialog() {
        mDownLoadProgressDialog = new ProgressDialog(this);
        mDownLoadProgressDialog.setTitle(R.string.down_title);
        // Values are shown in KB because the handler divides both the size and the progress by
        // 1024 before setting them.
        mDownLoadProgressDialog.setProgressNumberFormat("%1d KB/%2d KB");
        mDownLoadProgressDialog.setCancelable(false);
        mDownLoadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mDownLoadProgressDialog.setMessage("如无法更新，请卸载该版本，前往官网下载更新。");
        // Both buttons cancel any running download and exit the app; the second one first opens
        // NetUtil.SERVER_HOST in a viewer.
        mDownLoadProgressDialog.setButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (post != null)
                    post.cancel();
                finish();
                ZxzpApplication.getInstance().exit();
            }
        });
        mDownLoadProgressDialog.setButton2("去官网", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(NetUtil.SERVER_HOST)));
                if (post != null)
                    post.cancel();
                finish();
                ZxzpApplication.getInstance().exit();
            }
        });
        mDownLoadProgressDialog.show();
    }

    private static class SplashHandler extends Handler {
        private final WeakReference<SplashActivity> mActivty;

        private SplashHandler(SplashActivity activity) {

            this.mActivty = new WeakReference<SplashActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SplashActivity mSplashActivity = mActivty.get();
            // A cleared reference or a finishing activity drops the message, which is why a stray
            // message 1 after loadMainUI does nothing.
            if (mSplashActivity == null || mSplashActivity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 1:// 进入主界面
                    mSplashActivity.loadMainUI();
                    break;
                case 2:// 从后台返回，重新检查网络
                    mSplashActivity.checkNetWork();
                    break;
                // Ends the download state: the dialog closes, the flag clears and the application
                // exits.
                case 23:
                    mSplashActivity.mDownLoadProgressDialog.dismiss();
                    mSplashActivity.isDownLoad = false;
                    ZxzpApplication.getInstance().exit();
                    break;
                case 27:// 已下载大小
                    String dwsize = String.valueOf(msg.arg1);
                    // Dividing by 1024 always terminates because 1024 is a power of two; intValue
                    // then truncates, so arg1 1536 gives 1.5 and then 1.
                    BigDecimal mDownSize = new BigDecimal(dwsize).divide(new BigDecimal(1024));
                    mSplashActivity.mDownLoadProgressDialog.setProgress(mDownSize.intValue());
                    Csslog.d("TAG", "dwsize=" + dwsize);
                    break;
                case 26:// 文件总大小
                    String size = String.valueOf(msg.arg1);
                    BigDecimal mMaxSize = new BigDecimal(size).divide(new BigDecimal(1024));
                    // The maximum uses the same KB scale as the progress, so both stay comparable,
                    // for example 2,560,000 giving 2500.
                    mSplashActivity.mDownLoadProgressDialog.setMax(mMaxSize.intValue());
                    Csslog.i("TAG", "dwpacksize=" + size);
                    break;
            }

        }
    }

    public void setNetwork() {
        // The dialog is built once and reused, so later calls only show it again.
        if (mAlertDialog == null)
            mAlertDialog = GalaxyAlert.showAlert(getContext(), getString(R.string.net_error), "", "设置", "取消", new DialogInterface.OnClickListener() {// 设置
                        // 网络

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Leaving for Wi-Fi settings can trigger onStop; if the app is then in
                            // the background, onResume schedules message 2 to check the network
                            // again.
                            SplashActivity.this.startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {// 取消

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Cancel finishes the splash without entering the main screen.
                            finish();
                        }
                    });

        mAlertDialog.show();
    }

    /**
     * 进入主页面-登陆页面
     */
    private void loadMainUI() {
        // 第一次安装先看引导页，默认进入登陆页面
        startActivity(new Intent(this, SettingUtil.isFrist() ? GuideViewActivity.class : LoginActivity.class));
        // Finishing makes the handler drop any remaining messages.
        this.finish();
    }

    private ConnectionChangeReceiver connectionChangeReceiver;

    private void registerDateTransReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.setPriority(1000);
        connectionChangeReceiver = new ConnectionChangeReceiver();
        // CONNECTIVITY_ACTION is a sticky broadcast, so onReceive may fire right after
        // registration; with isDownLoad false, that call does nothing.
        registerReceiver(connectionChangeReceiver, filter);
    }

    /**
     * Cleared in onStop when the app leaves the foreground, and checked in onResume to trigger a
     * recheck.
     */
    private boolean isAppOnForeground = true;

    @Override
    protected void onStop() {
        super.onStop();
        // A finishing activity is ignored, so leaving through finish does not schedule a recheck.
        if (!this.isFinishing() && !AppUtil.isAppOnForeground()) {
            Csslog.e(TAG, "APP进入后台运行");
            isAppOnForeground = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isAppOnForeground) {
            isAppOnForeground = true;
            // The 3 s delay gives the connection time to settle after a return from settings
            // before checkNetWork runs.
            mHandler.sendEmptyMessageDelayed(2, 3000);
        }
    }

    @Override
    public void rollback() {
        checkNetWork();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mProgressDialog belongs to the base class; it is dismissed here so no window outlives
        // the activity.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
        if (mDownLoadProgressDialog != null) {
            mDownLoadProgressDialog.dismiss();
            mDownLoadProgressDialog = null;

        }
        unregisterReceiver(connectionChangeReceiver);
        mJjhVersion = null;
        if (mHandler != null) {
            // Clears every pending message, including delayed 1 and 2, so none run against a
            // destroyed activity.
            mHandler.removeCallbacksAndMessages(null);
        }
        finish();
    }

    private class ConnectionChangeReceiver extends BroadcastReceiver {

        private final String TAG = this.getClass().getSimpleName();

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                Csslog.e(TAG, "网络发生变化");
                // Only a change that leaves a network up acts, and only while a download is marked
                // running.
                if (NetUtil.hasNetwork()) {
                    // 开始重新下载
                    if (isDownLoad) {
                        // A network change while isDownLoad is true cancels the running download
                        // and starts it again from scratch.
                        if (post != null)
                            post.cancel();
                        // The new download reuses the same handler and version, so progress
                        // messages update the same dialog from zero again.
                        post = ApiClient.downloadApk(getContext(), mHandler, mJjhVersion);
                    }
                }

            }
        }
    }
}
