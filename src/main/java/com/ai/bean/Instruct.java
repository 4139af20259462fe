package com.ai.bean;

/**
 * 语音指令
 */
public class Instruct {
}
