/*
 * Turns the speech start and finish callbacks into Handler messages SPEECH_START and
 * SPEECH_FINISH, each carrying a text label plus the utterance id.
 */
package com.ai.util;

import android.os.Handler;

import com.baidu.tts.client.SpeechSynthesizerListener;

/**
 * 把播报的开始和结束转成界面消息
 */
public class UiMessageListener implements SpeechSynthesizerListener {

    /**
     * 1001 and 1002 differ from STATUS (1000) and ENGINE_READY (100), so one handler can tell
     * these messages apart.
     */
    public static final int SPEECH_START = 1001;
    public static final int SPEECH_FINISH = 1002;

    private Handler mainHandler;

    public UiMessageListener(Handler mainHandler) {
        this.mainHandler = mainHandler;
    }

    @Override
    public void onSpeechStart(String utteranceId) {
        mainHandler.obtainMessage(SPEECH_START, "播报开始：" + utteranceId).sendToTarget();
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        mainHandler.obtainMessage(SPEECH_FINISH, "播报结束：" + utteranceId).sendToTarget();
    }
}
