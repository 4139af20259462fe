/*
 * Returns a new parameter map for loading the offline command-word engine, with decoder 2 and the
 * grammar file from assets.
 */
package com.ai.android.voice.recognization.offline;

import java.util.HashMap;
import java.util.Map;

/**
 * 离线命令词引擎的参数
 */
public class OfflineRecogParams {

    public static Map<String, Object> fetchOfflineParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("decoder", 2);
        params.put("grammar", "assets://baidu_speech_grammar.bsg");
        return params;
    }
}
