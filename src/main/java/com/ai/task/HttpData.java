package com.ai.task;

/**
 * 语音对话的网络请求
 */
public class HttpData {
}
