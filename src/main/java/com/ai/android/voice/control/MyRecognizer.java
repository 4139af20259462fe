/*
 * Wraps one speech SDK EventManager created for "asr". Each call sends a named command with its
 * parameters serialized to JSON, and events come back to the listener registered in the
 * constructor. release ends the session and belongs last.
 */
package com.ai.android.voice.control;

import android.content.Context;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;

import org.json.JSONObject;

import java.util.Map;

/**
 * 语音识别：通过 SDK 的 EventManager 开始、停止、取消识别，加载离线命令词
 */
public class MyRecognizer {

    private EventManager asr;
    private EventListener eventListener;

    public MyRecognizer(Context context, EventListener eventListener) {
        this.eventListener = eventListener;
        asr = EventManagerFactory.create(context, "asr");
        asr.registerListener(eventListener);
    }

    public void loadOfflineEngine(Map<String, Object> params) {
        // The map becomes one JSON object string, which is passed as the command's parameters.
        asr.send("asr.kws.load", new JSONObject(params).toString(), null, 0, 0);
    }

    public void start(Map<String, Object> params) {
        asr.send("asr.start", new JSONObject(params).toString(), null, 0, 0);
    }

    /**
     * 说完了，等待识别结果
     */
    public void stop() {
        asr.send("asr.stop", "{}", null, 0, 0);
    }

    /**
     * 放弃本次识别
     */
    public void cancel() {
        asr.send("asr.cancel", "{}", null, 0, 0);
    }

    /**
     * Cancels any running recognition before unloading the command words, then unregisters the
     * listener, so later events no longer reach it.
     */
    public void release() {
        cancel();
        asr.send("asr.kws.unload", null, null, 0, 0);
        asr.unregisterListener(eventListener);
    }
}
