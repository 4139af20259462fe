/*
 * Response shape with a success flag, an error code, error and plain messages, and a result
 * object. Only success and result have getters; the other fields are written through setters.
 */
package com.ixravel.android.framework.model.pojo;

/**
 * 登录、注册、简历接口的返回：状态字段和结果对象
 */
public class RespMsg {
    private boolean success;
    private int errorCode;
    private String errorMsg;
    private String msg;
    private Object result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
