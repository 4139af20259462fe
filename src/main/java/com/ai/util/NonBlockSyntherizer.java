/*
 * The constructor starts synthesizer init on a new thread and, on success, posts ENGINE_READY
 * (100) to the main handler. If init fails, no message is sent. Calls to speak made before init
 * has set the engine return -1.
 */
package com.ai.util;

import android.content.Context;
import android.os.Handler;

import com.ai.bean.InitConfig;

/**
 * 在后台线程初始化引擎，不阻塞界面；引擎就绪后给界面发消息 ENGINE_READY
 */
public class NonBlockSyntherizer extends MySyntherizer {

    /**
     * 引擎就绪：界面显示操作栏并开始引导
     */
    public static final int ENGINE_READY = 100;

    public NonBlockSyntherizer(Context context, final InitConfig config, final Handler mainHandler) {
        super(context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (init(config)) {
                    mainHandler.sendEmptyMessage(ENGINE_READY);
                }
            }
        }).start();
    }
}
