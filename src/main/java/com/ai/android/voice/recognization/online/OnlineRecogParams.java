/*
 * Sets the online recognition defaults that CommonRecogParams.fetch merges with saved settings:
 * pid 1537, with audio volume reporting off.
 */
package com.ai.android.voice.recognization.online;

import android.app.Activity;

import com.ai.android.voice.recognization.CommonRecogParams;

/**
 * 在线识别的参数：普通话，不回传音量
 */
public class OnlineRecogParams extends CommonRecogParams {

    public OnlineRecogParams(Activity activity) {
        defaultParams.put("pid", 1537);
        defaultParams.put("accept-audio-volume", false);
    }
}
