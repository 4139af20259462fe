package com.baidu.tts.client;

import android.content.Context;

/**
 * Stand-in for Baidu's speech synthesis SDK, which is not served by any registry. It takes its
 * parameters and makes no sound: each speak() reports the start and the end of the utterance to
 * the listener and returns 0.
 */
public class SpeechSynthesizer {

    public static final String PARAM_SPEAKER = "spd_speaker";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String MIX_MODE_DEFAULT = "DEFAULT";

    private static final SpeechSynthesizer INSTANCE = new SpeechSynthesizer();

    private SpeechSynthesizerListener mListener;
    private int mUtterances;

    public static SpeechSynthesizer getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        mListener = listener;
    }

    public int setAppId(String appId) {
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    public int setParam(String key, String value) {
        return 0;
    }

    public int initTts(TtsMode mode) {
        return 0;
    }

    /**
     * Both callbacks run inside speak(), before it returns; the Baidu SDK reports them later, from
     * its own thread.
     */
    public int speak(String text) {
        String utteranceId = String.valueOf(mUtterances++);
        if (mListener != null) {
            mListener.onSpeechStart(utteranceId);
            mListener.onSpeechFinish(utteranceId);
        }
        return 0;
    }

    public int release() {
        mListener = null;
        return 0;
    }
}
