/*
 * App entry point that sets up xUtils and the cache and file directories at start. For the whole
 * process it listens for the CRASH.ACTION broadcast and opens CrashActivity when it arrives.
 * Static fields hold the logged-in user for the rest of the app.
 */
package com.ixravel.android.live.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ixravel.android.framework.common.GalaxyConstant;
import com.ixravel.android.framework.system.IBaseApplication;
import com.ixravel.android.live.bean.LoginResp;
import com.ixravel.android.live.ui.CrashActivity;
import com.ixravel.android.live.voicerecognition.ui.DigitalDialogInput;

import org.xutils.x;

/**
 * 智寻招聘 Application：初始化 xUtils 和缓存、文件目录，收到 CRASH.ACTION 时打开提示界面
 */
public class ZxzpApplication extends IBaseApplication {
    /**
     * 登录成功后的账户信息和用户ID
     */
    public static LoginResp user;
    public static String userId;

    /**
     * 语音识别对话框的输入参数，由 AiActivity 设置
     */
    private DigitalDialogInput mDigitalDialogInput;

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        initCacheDirPath();
        initFileDirPath();
        // Registered on the application and never unregistered, so the receiver lives as long as
        // the process.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Intent mIntent = new Intent(context, CrashActivity.class);
                // Needed because the activity is started from a context that is not an activity.
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
            }
        }, new IntentFilter(GalaxyConstant.CRASH_ACTION));
    }

    /**
     * 已登录用户的ID，未登录时为 ZXZP_NONE
     */
    public static String getLoginUserId() {
        // IBaseFragment checks for this placeholder before sending any request.
        return userId != null ? userId : "ZXZP_NONE";
    }

    /**
     * BaiduASRDigitalDialog reads this in onCreate, so it must be set before that screen opens.
     */
    public DigitalDialogInput getDigitalDialogInput() {
        return mDigitalDialogInput;
    }

    public void setDigitalDialogInput(DigitalDialogInput digitalDialogInput) {
        this.mDigitalDialogInput = digitalDialogInput;
    }
}
