/*
 * Builds recognition parameters from defaults filled in by subclasses, overlaid with every saved
 * preference.
 */
package com.ai.android.voice.recognization;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * 识别参数：默认值加上设置里保存的同名参数
 */
public class CommonRecogParams {

    protected Map<String, Object> defaultParams = new HashMap<>();

    public Map<String, Object> fetch(SharedPreferences sp) {
        // Copies the defaults so the merge leaves them unchanged; a saved value with the same key
        // replaces the default.
        Map<String, Object> params = new HashMap<>(defaultParams);
        params.putAll(sp.getAll());
        return params;
    }
}
