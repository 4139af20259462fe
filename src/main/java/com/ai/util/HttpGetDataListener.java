/*
 * Callback that receives conversation data as one string.
 */
package com.ai.util;

/**
 * 收到对话数据的回调
 */
public interface HttpGetDataListener {
    void getDataUrl(String data);
}
