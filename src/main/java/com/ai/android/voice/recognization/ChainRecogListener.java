/*
 * Fans out each recognition event to every added listener in the order they were added; a listener
 * added twice gets each event twice.
 */
package com.ai.android.voice.recognization;

import com.baidu.speech.EventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 把识别事件依次转给加入的每个监听
 */
public class ChainRecogListener implements EventListener {

    private List<EventListener> listeners = new ArrayList<>();

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        // Loops over a copy, so a listener may add or remove listeners during dispatch without a
        // ConcurrentModificationException; the change applies from the next event.
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onEvent(name, params, data, offset, length);
        }
    }
}
