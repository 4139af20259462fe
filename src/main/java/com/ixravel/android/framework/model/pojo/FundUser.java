/*
 * User login record persisted by xUtils in table T_FUND_USER and keyed by login account; it adds
 * password, tag and two login flags to the profile fields inherited from GalaxyFundUser, which
 * carry no column annotations.
 */
package com.ixravel.android.framework.model.pojo;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "T_FUND_USER")
public class FundUser extends GalaxyFundUser {
    /**
     * Primary key that the database does not generate, so it must be set before saving, and two
     * records with equal accounts collide on the same key.
     */
    @Column(name = "loginAccount", isId = true, autoGen = false)
    private String loginAccount;
    @Column(name = "loginPwd")
    private String loginPwd;
    @Column(name = "tag")
    private String tag;
    @Column(name = "isLastLogin")
    private Boolean isLastLogin;
    // both login flags start out as false
    @Column(name = "isFingerprintLogin")
    private Boolean isFingerprintLogin = isLastLogin = false;
    private String invitecode;

    public String getLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Returns the boxed value, which is null only if setLastLogin stored null, so callers that
     * unbox must allow for that.
     */
    public Boolean isLastLogin() {
        return isLastLogin;
    }

    public void setLastLogin(Boolean isLastLogin) {
        this.isLastLogin = isLastLogin;
    }

    public Boolean isFingerprintLogin() {
        return isFingerprintLogin;
    }

    public void setFingerprintLogin(Boolean isFingerprintLogin) {
        this.isFingerprintLogin = isFingerprintLogin;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }
}
