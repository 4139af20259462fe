/*
 * Plain holder for version-check data, with one getter and one setter per field and no other
 * logic.
 */
package com.ixravel.android.live.bean;

/**
 * 版本检测返回的版本信息；isRunTime 为 0 时禁止使用，只显示 message
 */
public class AppVersion {
    private int code_version;
    private String app_version;
    private String description;
    private String url;
    /**
     * Defaults to 0 when it is never set, which under the rule above counts as blocked.
     */
    private int isRunTime;
    private String message;

    public int getCode_version() {
        return code_version;
    }

    public void setCode_version(int code_version) {
        this.code_version = code_version;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIsRunTime() {
        return isRunTime;
    }

    public void setIsRunTime(int isRunTime) {
        this.isRunTime = isRunTime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
