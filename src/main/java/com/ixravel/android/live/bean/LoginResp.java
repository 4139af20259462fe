/*
 * Holds the user id returned by login; it is null until set.
 */
package com.ixravel.android.live.bean;

/**
 * 登录返回的账户信息
 */
public class LoginResp {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
