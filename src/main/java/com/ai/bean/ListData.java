/*
 * One conversation row: its text and a flag telling who said it.
 */
package com.ai.bean;

/**
 * 对话列表的一行：flag 为 1 是识别出的用户的话，为 2 是播报的话
 */
public class ListData {
    /**
     * TextAdapter right-aligns rows with this flag; rows with any other flag go left.
     */
    public static final int RECEIVE = 1;

    private String content;
    private int flag;

    public ListData(String content, int flag) {
        this.content = content;
        this.flag = flag;
    }

    public String getContent() {
        return content;
    }

    public int getFlag() {
        return flag;
    }
}
