package com.baidu.speech;

import android.content.Context;

/**
 * Stand-in for Baidu's speech recognition SDK, which is not served by any registry: hands out a
 * new stand-in EventManager for any name.
 */
public class EventManagerFactory {

    public static EventManager create(Context context, String name) {
        return new EventManager();
    }
}
