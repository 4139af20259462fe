/*
 * Holds a message text and a boolean state, set through setters only.
 */
package com.ixravel.android.framework.model.pojo;

/**
 * 带状态的提示信息
 */
public class GalaxyMessage {
    private String message;
    private boolean state;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
