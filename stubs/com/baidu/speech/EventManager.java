package com.baidu.speech;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu's speech recognition SDK, which is not served by any registry. There is no
 * microphone or speech service behind it: "asr.start" answers with asr.ready, then asr.finish
 * carrying an error, then asr.exit, delivered on the main thread; load, unload, stop and cancel
 * are taken and do nothing.
 */
public class EventManager {

    private final List<EventListener> mListeners = new ArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public void registerListener(EventListener listener) {
        mListeners.add(listener);
    }

    public void unregisterListener(EventListener listener) {
        mListeners.remove(listener);
    }

    public void send(String name, String params, byte[] data, int offset, int length) {
        if ("asr.start".equals(name)) {
            dispatch("asr.ready", "{}");
            dispatch("asr.finish", "{\"error\":3,\"desc\":\"no microphone or speech service in this stand-in\"}");
            dispatch("asr.exit", "{}");
        }
    }

    private void dispatch(final String name, final String params) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : new ArrayList<>(mListeners)) {
                    listener.onEvent(name, params, null, 0, 0);
                }
            }
        });
    }
}
