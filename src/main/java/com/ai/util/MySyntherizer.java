/*
 * Sets up the speech SDK synthesizer from an InitConfig, then speaks text and finally releases the
 * engine. init must run before speak does anything; NonBlockSyntherizer runs it on a background
 * thread.
 */
package com.ai.util;

import android.content.Context;

import com.ai.bean.InitConfig;
import com.baidu.tts.client.SpeechSynthesizer;

import java.util.Map;

/**
 * 语音合成：按 InitConfig 初始化引擎后播报文字
 */
public class MySyntherizer {

    protected Context context;
    private SpeechSynthesizer mSpeechSynthesizer;

    public MySyntherizer(Context context) {
        this.context = context;
    }

    /**
     * 初始化引擎，成功返回 true
     */
    protected boolean init(InitConfig config) {
        // The field is set before initTts runs, so after a failed init speak still forwards to the
        // engine instead of returning -1.
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        mSpeechSynthesizer.setContext(context);
        mSpeechSynthesizer.setSpeechSynthesizerListener(config.getListener());
        mSpeechSynthesizer.setAppId(config.getAppId());
        mSpeechSynthesizer.setApiKey(config.getAppKey(), config.getSecretKey());
        for (Map.Entry<String, String> param : config.getParams().entrySet()) {
            mSpeechSynthesizer.setParam(param.getKey(), param.getValue());
        }
        // Only a result of 0 counts as success; any other code gives false.
        return mSpeechSynthesizer.initTts(config.getTtsMode()) == 0;
    }

    /**
     * 播报文字，引擎未就绪时返回 -1
     */
    public int speak(String text) {
        // -1 means init has not run yet; otherwise the engine's own result is returned.
        return mSpeechSynthesizer == null ? -1 : mSpeechSynthesizer.speak(text);
    }

    public void release() {
        if (mSpeechSynthesizer != null) {
            mSpeechSynthesizer.release();
        }
    }
}
