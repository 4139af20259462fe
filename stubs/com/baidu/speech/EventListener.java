package com.baidu.speech;

/**
 * Stand-in for Baidu's speech recognition SDK, which is not served by any registry: receives the
 * events that an EventManager dispatches.
 */
public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}
