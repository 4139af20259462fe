/*
 * Login request that carries the account and password. Both are fixed at construction because
 * there are no setters; everything else comes from RequestBean.
 */
package com.ixravel.android.live.bean;

import com.ixravel.android.framework.model.pojo.RequestBean;

/**
 * 登录请求
 */
public class LoginReq extends RequestBean {
    private String account;
    private String password;

    public LoginReq(String account, String password) {
        this.account = account;
        this.password = password;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }
}
