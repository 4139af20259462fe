/*
 * Holds the recognizer, the recognition listener chain and the start parameters handed to the
 * recognition dialog. They are set once in the constructor and read back through getters; nothing
 * here checks for null or copies the map.
 */
package com.ixravel.android.live.voicerecognition.ui;

import com.ai.android.voice.control.MyRecognizer;
import com.ai.android.voice.recognization.ChainRecogListener;

import java.util.Map;

/**
 * 语音识别对话框的输入：识别器、事件监听链和开始识别的参数
 */
public class DigitalDialogInput {
    private MyRecognizer myRecognizer;
    private ChainRecogListener listener;
    private Map<String, Object> startParams;

    public DigitalDialogInput(MyRecognizer myRecognizer, ChainRecogListener listener, Map<String, Object> startParams) {
        this.myRecognizer = myRecognizer;
        this.listener = listener;
        this.startParams = startParams;
    }

    public MyRecognizer getMyRecognizer() {
        return myRecognizer;
    }

    public ChainRecogListener getListener() {
        return listener;
    }

    /**
     * Returns the map the constructor received, so a change made through it shows in every holder
     * of that same instance.
     */
    public Map<String, Object> getStartParams() {
        return startParams;
    }
}
