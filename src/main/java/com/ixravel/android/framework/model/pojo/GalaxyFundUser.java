/*
 * Plain profile bean for a user: every field is a String, including dates, the activation flag and
 * the timestamp, and each getter and setter reads or writes its field directly with no checks or
 * conversion. Subclasses such as FundUser can reach most fields directly because they are
 * protected.
 */
package com.ixravel.android.framework.model.pojo;

/**
 * Has only the implicit no-argument constructor, so every field starts null until its setter runs.
 */
public class GalaxyFundUser {
    protected String userId;
    protected String registerDate;
    protected String jsessionId;
    protected String userEmail;
    protected String userName;
    protected String mobilePhone;

    protected String intro;

    /**
     * Kept as a String rather than a boolean, so callers must compare text; this class does not
     * define which values are accepted.
     */
    protected String isActivate;

    /**
     * Like registerDate, held as plain text that this class never parses, so its format is
     * whatever the caller stores.
     */
    protected String updateTimeStamp;

    protected String workTel;

    protected String sexCode;

    protected String post;
    protected String jobs;
    /**
     * Unlike the other fields these two are private, so subclasses reach them only through
     * getTemp8/setTemp8 and getTemp3/setTemp3.
     */
    private String temp8;
    private String temp3;
    protected String qq;

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getIsActivate() {
        return isActivate;
    }

    public void setIsActivate(String isActivate) {
        this.isActivate = isActivate;
    }

    public String getUpdateTimeStamp() {
        return updateTimeStamp;
    }

    public void setUpdateTimeStamp(String updateTimeStamp) {
        this.updateTimeStamp = updateTimeStamp;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getJsessionId() {
        return jsessionId;
    }

    public void setJsessionId(String jsessionId) {
        this.jsessionId = jsessionId;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getSexCode() {
        return sexCode;
    }

    public void setSexCode(String sexCode) {
        this.sexCode = sexCode;
    }

    public String getWorkTel() {
        return workTel;
    }

    public void setWorkTel(String workTel) {
        this.workTel = workTel;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getJobs() {
        return jobs;
    }

    public void setJobs(String jobs) {
        this.jobs = jobs;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getTemp3() {
        return temp3;
    }

    public void setTemp3(String temp3) {
        this.temp3 = temp3;
    }

    public String getTemp8() {
        return temp8;
    }

    public void setTemp8(String temp8) {
        this.temp8 = temp8;
    }
}
