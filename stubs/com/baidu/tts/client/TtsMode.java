package com.baidu.tts.client;

/**
 * Stand-in for Baidu's speech synthesis SDK, which is not served by any registry: the engine
 * mode, online and offline mixed.
 */
public enum TtsMode {
    MIX
}
