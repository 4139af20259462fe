/*
 * Generic response with a code, a message, and either a typed list of results or one untyped
 * result. T types only the list; the single result is a plain Object with a setter only.
 */
package com.ixravel.android.framework.model.pojo;

import java.util.ArrayList;

/**
 * responseCode、responseMessage 加结果列表或单个结果的返回
 */
public class ResponseMsg<T> {
    private int responseCode;
    private String responseMessage;
    private ArrayList<T> responseResults;
    private Object responseResult;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public ArrayList<T> getResponseResults() {
        return responseResults;
    }

    public void setResponseResults(ArrayList<T> responseResults) {
        this.responseResults = responseResults;
    }

    public void setResponseResult(Object responseResult) {
        this.responseResult = responseResult;
    }
}
