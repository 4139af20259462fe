/*
 * Registration request with a phone and a password, set once in the constructor and only readable
 * afterwards.
 */
package com.ixravel.android.live.bean;

import com.ixravel.android.framework.model.pojo.RequestBean;

/**
 * 注册请求
 */
public class RegisterReq extends RequestBean {
    private String phone;
    private String password;

    public RegisterReq(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }
}
