package com.baidu.tts.client;

/**
 * Stand-in for Baidu's speech synthesis SDK, which is not served by any registry: told when each
 * utterance starts and ends.
 */
public interface SpeechSynthesizerListener {
    void onSpeechStart(String utteranceId);

    void onSpeechFinish(String utteranceId);
}
