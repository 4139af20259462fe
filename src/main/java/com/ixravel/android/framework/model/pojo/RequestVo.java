/*
 * Describes one request: target URL, Android Context, a string parameter map, a BaseParser for the
 * reply, a DataCallback for the result, a request type and loading-dialog settings. Fields are
 * public and also have plain getters and setters, so either route changes the same state, and
 * nothing here checks values. Each constructor fills a different subset, and the rest keep their
 * declared defaults.
 */
package com.ixravel.android.framework.model.pojo;

import android.content.Context;

import com.ixravel.android.framework.imp.DataCallback;
import com.ixravel.android.framework.parser.BaseParser;

import java.util.HashMap;

public class RequestVo {

    public String requestUrl;

    public Context context ;

    /**
     * Starts as an empty map, but the constructors that take parmas replace it with the caller's
     * map, which may be null; getRequestDataMap returns this same map, not a copy.
     */
    public HashMap<String, String> requestDataMap = new HashMap<String, String>();

    public BaseParser<?> jsonParser;

    /**
     * Defaults to 1; no constructor sets it, only setRequestType or direct assignment.
     */
    public int requestType = 1;

    /**
     * Raw DataCallback, so the data type passed to processData is not checked at compile time.
     */
    public DataCallback callBack;

    public boolean showDialog = false;

    public RequestBean requestBean;

    public String loadingMsg="\u6570\u636e\u52a0\u8f7d\u4e2d";

    public RequestVo(){

    }

    public RequestVo(String requestUrl,Context context, HashMap<String, String> parmas, BaseParser<?> mParser) {
        super();
        this.requestUrl = requestUrl;
        this.context = context;
        this.requestDataMap = parmas;
        this.jsonParser = mParser;
    }

    public RequestVo(String requestUrl){
        this.requestUrl = requestUrl;
    }

    public RequestVo(String requestUrl, HashMap<String, String> parmas) {
        super();
        this.requestUrl = requestUrl;
        this.requestDataMap = parmas;
    }
    /**
     * Sets the same fields as the four-argument constructor except the map, with the arguments in
     * a different order, so the map keeps its empty default.
     */
    public RequestVo(Context context, BaseParser<?> mParser, String requestUrl) {
        super();
        this.context = context;
        this.requestUrl = requestUrl;
        this.jsonParser = mParser;
    }
    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public HashMap<String, String> getRequestDataMap() {
        return requestDataMap;
    }

    public void setRequestDataMap(HashMap<String, String> requestDataMap) {
        this.requestDataMap = requestDataMap;
    }

    public BaseParser<?> getJsonParser() {
        return jsonParser;
    }

    public void setJsonParser(BaseParser<?> jsonParser) {
        this.jsonParser = jsonParser;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public DataCallback getCallBack() {
        return callBack;
    }

    public void setCallBack(DataCallback callBack) {
        this.callBack = callBack;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public String getLoadingMsg() {
        return loadingMsg;
    }

    public void setLoadingMsg(String loadingMsg) {
        this.loadingMsg = loadingMsg;
    }

    public RequestBean getRequestBean() {
        return requestBean;
    }

    public void setRequestBean(RequestBean requestBean) {
        this.requestBean = requestBean;
    }
}
