/*
 * Parses the response envelope into a ResponseMsg holding one clazz object. Unlike the other
 * parsers it never compares responseCode with a success value. Any envelope carrying
 * responseResults is bound, so an error response that includes results still gets a parsed object.
 */
package com.ixravel.android.framework.parser;

import com.alibaba.fastjson.JSON;
import com.ixravel.android.framework.model.pojo.ResponseMsg;
import com.ixravel.android.framework.util.Csslog;
import com.ixravel.android.framework.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对象解析
 */
public class ResponseObjectBaseParser extends DataBaseParser {
    public ResponseObjectBaseParser() {
    }

    public ResponseObjectBaseParser(Class clazz, String jsonKey) {
        super(clazz, jsonKey);
    }

    public ResponseObjectBaseParser(Class clazz) {
        super(clazz);
    }

    @Override
    public ResponseMsg parseJSON(String json) throws JSONException, com.alibaba.fastjson.JSONException {
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        Csslog.i(TAG, json);
        JSONObject jsonObject = new JSONObject(json);
        ResponseMsg mResponseMsg = new ResponseMsg();
        mResponseMsg.setResponseCode(jsonObject.getInt("responseCode"));
        mResponseMsg.setResponseMessage(jsonObject.getString("responseMessage"));
        if (!jsonObject.has("responseResults")) {
            return mResponseMsg;
        }

        if (StringUtil.isNoEmpty(jsonKey)) {
            String strResponseResults = jsonObject.getString("responseResults");
            JSONObject responseResults = new JSONObject(strResponseResults);
            // A missing jsonKey leaves the result unset rather than throwing, so callers receive a
            // message with code and text but no bound object.
            if (responseResults.has(jsonKey)) {
                Object bean = JSON.parseObject(responseResults.getString(jsonKey), clazz);
                mResponseMsg.setResponseResult(bean);
            }
        } else {
            // Without a key, the whole responseResults value, serialized by getString, is bound to
            // clazz.
            Object bean = JSON.parseObject(jsonObject.getString("responseResults"), clazz);
            mResponseMsg.setResponseResult(bean);
        }

        return mResponseMsg;
    }
}
