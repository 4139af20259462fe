/*
 * Plain holder of a remembered member name and password in public fields.
 */
package com.ixravel.android.framework.model.pojo;

/**
 * 记住的账号和密码
 */
public class MemberBaseInfo {
    public String memberName;
    public String password;

    public String getMemberName() {
        return memberName;
    }
}
