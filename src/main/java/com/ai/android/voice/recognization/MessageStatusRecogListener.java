/*
 * Forwards every recognition event to a Handler as a STATUS message whose object is the event name
 * and params joined by one space.
 */
package com.ai.android.voice.recognization;

import android.os.Handler;

import com.baidu.speech.EventListener;

/**
 * 把识别状态发给界面，消息码为 STATUS，内容为事件名和参数
 */
public class MessageStatusRecogListener implements EventListener {

    public static final int STATUS = 1000;

    private Handler handler;

    public MessageStatusRecogListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        // Audio data and offsets are dropped, and a null params shows as "null" in the text.
        handler.obtainMessage(STATUS, name + " " + params).sendToTarget();
    }
}
